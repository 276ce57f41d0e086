package functions;

import callable.FunctionType;

/**
 * A function of zero arguments.
 */
public interface ZeroArgFunction extends FunctionType {
}
