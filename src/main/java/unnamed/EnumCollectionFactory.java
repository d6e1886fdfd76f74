/*
 * Builds an empty enum collection from a reflected generic type: kind 0 gives an EnumSet and any
 * other kind an EnumMap, both keyed by the first type argument. When the type is not
 * parameterized, or that argument is not a plain Class, Logger.report gets the type and a message,
 * and create returns null if that call returns.
 */
package unnamed;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.EnumMap;
import java.util.EnumSet;

public final class EnumCollectionFactory implements TypeFactory {

    public final int kind;
    public final Type type;

    public EnumCollectionFactory(Type type, int kind) {
        this.kind = kind;
        this.type = type;
    }

    @Override
    public final Object create(){
        int which = kind;
        Type type = this.type;
        Object result = null;

        switch (which) {
            case 0:{
                // For example EnumSet<Color> gives types[0] == Color.class and so
                // EnumSet.noneOf(Color.class); a raw EnumSet or a wildcard argument falls to the
                // report branch.
                if (type instanceof ParameterizedType){
                    ParameterizedType parameterized = (ParameterizedType) type;
                    Type[] types = parameterized.getActualTypeArguments();
                    Type typeArg = types[0];
                    if (typeArg instanceof Class){
                        Class enumClass = (Class) typeArg;
                        result = EnumSet.noneOf(enumClass);
                    }
                    else {
                        Logger.report(type, "Invalid EnumSet type: ");
                    }
                }
                else {
                    Logger.report(type, "Invalid EnumSet type: ");
                }
                break;
            }

            default:{
                if (type instanceof ParameterizedType){
                    // Only the key argument at index 0 is checked, since EnumMap needs just the
                    // key class; the value type is ignored.
                    Type keyType = ((ParameterizedType) type).getActualTypeArguments()[0];
                    if (keyType instanceof Class){
                        result = new EnumMap((Class) keyType);
                    }
                    else {
                        Logger.report(type, "Invalid EnumMap type: ");
                    }
                }
                else {
                    Logger.report(type, "Invalid EnumMap type: ");
                }
            }
        }
        return result;
    }
}
