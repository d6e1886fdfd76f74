/*
 * Function type mapping one Object argument to an Object result.
 */
package unnamed;

public interface Invokable extends FunctionBase {
    Object invoke(Object obj);
}
