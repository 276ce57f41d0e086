package functions;

import callable.FunctionType;

/**
 * A function of one argument.
 */
public interface OneArgFunction extends FunctionType {
}
