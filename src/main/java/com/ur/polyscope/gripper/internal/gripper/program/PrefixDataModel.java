package com.ur.polyscope.gripper.internal.gripper.program;

import com.ur.urcap.api.domain.data.DataModel;
import com.ur.util.logging.Log;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

/**
 * Makes a DataModel view in which every key is stored under "prefix.key" in the wrapped model.
 */
public final class PrefixDataModel {
    public static final String GET_KEYS = "getKeys";

    private PrefixDataModel() {
    }

    public static DataModel createProxy(String prefix, DataModel wrappedDataModel) {
        return (DataModel) Proxy.newProxyInstance(DataModel.class.getClassLoader(), new Class[]{DataModel.class},
                new DataModelInvocationHandler(prefix, wrappedDataModel));
    }

    private static class DataModelInvocationHandler implements InvocationHandler {
        private String prefix;
        private DataModel wrappedDataModel;

        public DataModelInvocationHandler(String prefix, DataModel wrappedDataModel) {
            this.prefix = prefix;
            this.wrappedDataModel = wrappedDataModel;
        }

        @Override
        public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
            // getKeys is passed through unprefixed and returns all keys of the wrapped model, not
            // only this prefix's keys. Object's own methods, which take no key, are passed
            // through unchanged.
            if (method.getName().equals(GET_KEYS)) {
                return wrappedDataModel.getKeys();
            } else if (method.getDeclaringClass() == Object.class) {
                return method.invoke(wrappedDataModel, args);
            } else {
                try {
                    // Every other DataModel method is assumed to take the key as its first
                    // argument.
                    String originalKey = (String) args[0];
                    args[0] = prefix + "." + originalKey;
                    return method.invoke(wrappedDataModel, args);
                } catch (IllegalAccessException e) {
                    Log.error("Method is not public", e);
                } catch (InvocationTargetException e) {
                    // Callers see the exception the wrapped model threw.
                    throw e.getTargetException();
                }
                // After a logged access failure the call returns null, so a method with a
                // primitive return type would then throw on unboxing.
                return null;
            }
        }
    }
}
