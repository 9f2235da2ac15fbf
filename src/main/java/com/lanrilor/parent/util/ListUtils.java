/*
 * Offers a null-safe emptiness test, and a pair of methods that turn a string list into one Base64
 * text of its Java serialization and back again.
 */
package com.lanrilor.parent.util;

import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;

public class ListUtils {

    public static boolean isEmpty(List<?> list) {
        return list == null || list.isEmpty();
    }

    /**
     * 把列表序列化后转成 Base64 字符串，便于存进 SharedPreferences
     */
    public static String SceneList2String(List<String> list) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ObjectOutputStream out = new ObjectOutputStream(bytes);
        // Copied into an ArrayList, so the object written is Serializable whatever list type was
        // passed in.
        out.writeObject(new ArrayList<>(list));
        out.close();
        // NO_WRAP keeps the text on one line. String2SceneList decodes with the same flag.
        return Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP);
    }

    /**
     * SceneList2String 的逆过程
     */
    @SuppressWarnings("unchecked")
    public static List<String> String2SceneList(String str) throws Exception {
        byte[] data = Base64.decode(str, Base64.NO_WRAP);
        ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(data));
        try {
            // The cast is unchecked, so a stored list with other element types fails only when its
            // elements are read as strings.
            return (List<String>) in.readObject();
        } finally {
            // Closed in finally, so the stream is released even when readObject or the cast
            // throws.
            in.close();
        }
    }
}
