/*
 * Makes a deep copy by writing the object to an in-memory stream and reading it back.
 */
package com.quavavel.ob2s2.util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class CloneUtils {

    /**
     * 通过序列化深拷贝, 对象及其成员须实现 Serializable; 失败返回 null
     */
    @SuppressWarnings("unchecked")
    public static <T> T deepCloneObject(T obj) {
        // Any failure, such as a member that is not Serializable, prints the trace and yields
        // null, so a null result cannot be told from a null input.
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            ObjectOutputStream oos = new ObjectOutputStream(bos);
            oos.writeObject(obj);
            oos.close();
            ObjectInputStream ois = new ObjectInputStream(new ByteArrayInputStream(bos.toByteArray()));
            return (T) ois.readObject();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
