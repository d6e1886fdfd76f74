/*
 * Function from a path, a pojo value and a leaf node to a resulting object.
 */
package unnamed;

public interface ValueMapper {

    Object apply(PathTree path, Object pojoValue, Object leafNode);
}
