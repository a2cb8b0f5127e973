/*
 * Static wrapper around one SharedPreferences file that init opens. Every other method uses it, so
 * init must run first or they throw NullPointerException. Strings and primitives are stored by
 * runtime type, with anything else saved as its toString, and get reads them back by the type of
 * its default. Objects and lists are stored as Gson JSON and rebuilt from the class given on
 * reading. save, remove and clear write through apply when available and fall back to commit.
 */
package com.bralero.flower.tools;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class SPUtils {
    /**
     * Each init call replaces this, so a later init moves every method to the new file.
     */
    private static SharedPreferences mSp;

    //用于传入context和存储文件的名字
    public static void init(Context context, String prefName) {
        mSp = context.getSharedPreferences(prefName, Context.MODE_PRIVATE);
    }

    //用于保留数据
    public static void save(String key, Object value) {
        SharedPreferences.Editor edit = mSp.edit();
        // Picks the typed putter by runtime class: save("n", 5) stores an int, while save("d",
        // 2.5) boxes to Double and is stored as the string "2.5". A null value throws
        // NullPointerException at toString.
        if (value instanceof String) {
            edit.putString(key, (String) value);
        } else if (value instanceof Integer) {
            edit.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            edit.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            edit.putFloat(key, (Float) value);
        } else if (value instanceof Long) {
            edit.putLong(key, (Long) value);
        } else {
            edit.putString(key, value.toString());
        }
        SharedPreferencesCompat.apply(edit);
    }

    //用于读取数据
    public static Object get(String key, Object defaultValue) {
        // The default's type picks the getter, so it must match how the key was saved. A key saved
        // with save(k, 5) and read with get(k, "0") makes getString throw ClassCastException.
        if (defaultValue instanceof String) {
            return mSp.getString(key, (String) defaultValue);
        } else if (defaultValue instanceof Integer) {
            return mSp.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Boolean) {
            return mSp.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Float) {
            return mSp.getFloat(key, (Float) defaultValue);
        } else if (defaultValue instanceof Long) {
            return mSp.getLong(key, (Long) defaultValue);
        }
        // A default of any other type, including null, is returned without reading the file, so a
        // value saved through the toString branch cannot be read back typed here.
        return defaultValue;
    }


    //删除数据
    public static void remove(String key) {

        SharedPreferences.Editor edit = mSp.edit();

        edit.remove(key);

        SharedPreferencesCompat.apply(edit);

    }

    //清空全部数据
    public static void clear() {

        SharedPreferences.Editor edit = mSp.edit();

        edit.clear();

        SharedPreferencesCompat.apply(edit);

    }

    //查询key是否存在
    public static boolean contain(String key) {

        return mSp.contains(key);

    }


    //保存bean对象
    public static void setObject(String key, Object object) {

        SharedPreferences.Editor edit = mSp.edit();

        // Serialises with the object's runtime class, so subclass fields are included. A null
        // object throws at getClass.
        String json = new Gson().toJson(object, object.getClass());

        edit.putString(key, json);

        // Calls apply directly instead of the compat helper, so this write is asynchronous.
        edit.apply();

    }

    //获取保存的 bean对象
    public static <T> T getObject(String key, Class<?> clazz) {

        try {

            // A missing key, or JSON that Gson cannot parse, makes this return null. The unchecked
            // cast to T is only as correct as the clazz passed.
            String string = mSp.getString(key, null);

            Gson gson = new Gson();

            if (string != null) {

                return (T) gson.fromJson(string, clazz);

            }

        } catch (Exception e) {

            e.printStackTrace();

        }

        return null;

    }

    //保存 List数据
    public static <T> void setDataList(String key, List<T> datalist) {

        SharedPreferences.Editor editor = mSp.edit();

        // A null list returns without writing, so any earlier saved list stays; an empty list is
        // saved as empty.
        if (datalist == null) return;

        Gson gson = new Gson();

        String strJson = gson.toJson(datalist);

        editor.putString(key, strJson);

        editor.apply();

    }

    //获取保存的 List数据
    public static <T> List<T> getDataList(String key, Class<T> clazz) {

        // A missing key returns this empty list. Malformed JSON leaves it empty too, because
        // datalist is replaced only when parsing succeeds.
        List<T> datalist = new ArrayList<>();

        String strJson = mSp.getString(key, null);

        if (strJson == null) {
            return datalist;
        }

        try {

            Gson gson = new Gson();
            // T is erased at runtime, so the element type comes from clazz; Gson builds
            // instances of it.
            datalist = gson.fromJson(strJson, TypeToken.getParameterized(List.class, clazz).getType());

            return datalist;

        } catch (JsonSyntaxException e) {

            e.printStackTrace();

        }

        return datalist;

    }


    private static class SharedPreferencesCompat {

        /**
         * Looked up once by reflection when the class is first used. It is null if Editor has no
         * apply method, which sends every write to commit.
         */
        private static final Method sApplyMethod = findApplyMethod();

        private static Method findApplyMethod() {

            try {

                return SharedPreferences.Editor.class.getMethod("apply");

            } catch (NoSuchMethodException e) {

                e.printStackTrace();

            }

            return null;

        }

        /**
         * Prefers the asynchronous apply. If it is absent or invoking it throws, this falls back
         * to the synchronous commit and ignores commit's result.
         */
        static void apply(SharedPreferences.Editor editor) {

            try {

                if (sApplyMethod != null) {

                    sApplyMethod.invoke(editor);

                    return;

                }

            } catch (Exception e) {

                e.printStackTrace();

            }

            editor.commit();

        }
    }
}
