package functions;

import callable.FunctionType;

/**
 * A function of two arguments.
 */
public interface TwoArgFunction extends FunctionType {
}
