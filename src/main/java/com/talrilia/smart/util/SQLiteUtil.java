/*
 * Maps beans to and from SQLite rows by field name, for the DAOs. getContentValues writes every
 * non-static field of simple type (numbers, boolean, String, byte[]) of the class and its
 * superclasses under the field's name; cursor2Bean creates the bean with its no-argument
 * constructor and fills each field that has a column of the same name in the cursor row.
 * A boolean is stored as 0/1.
 */
package com.talrilia.smart.util;

import android.content.ContentValues;
import android.database.Cursor;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

public class SQLiteUtil {

	private static List<Field> fields(Class<?> clazz) {
		List<Field> list = new ArrayList<>();
		for (Class<?> c = clazz; c != null && c != Object.class; c = c.getSuperclass()) {
			for (Field f : c.getDeclaredFields()) {
				int m = f.getModifiers();
				if (Modifier.isStatic(m) || f.isSynthetic()) {
					continue;
				}
				list.add(f);
			}
		}
		return list;
	}

	public static ContentValues getContentValues(Object bean, Class<?> clazz) {
		ContentValues cv = new ContentValues();
		if (bean == null) {
			return cv;
		}
		for (Field f : fields(clazz)) {
			try {
				f.setAccessible(true);
				Object v = f.get(bean);
				String name = f.getName();
				Class<?> t = f.getType();
				if (v == null) {
					if (t == String.class || Number.class.isAssignableFrom(t) || t == Boolean.class || t == byte[].class) {
						cv.putNull(name);
					}
				} else if (v instanceof String) {
					cv.put(name, (String) v);
				} else if (v instanceof Integer) {
					cv.put(name, (Integer) v);
				} else if (v instanceof Long) {
					cv.put(name, (Long) v);
				} else if (v instanceof Double) {
					cv.put(name, (Double) v);
				} else if (v instanceof Float) {
					cv.put(name, (Float) v);
				} else if (v instanceof Short) {
					cv.put(name, (Short) v);
				} else if (v instanceof Byte) {
					cv.put(name, (Byte) v);
				} else if (v instanceof Boolean) {
					cv.put(name, ((Boolean) v) ? 1 : 0);
				} else if (v instanceof byte[]) {
					cv.put(name, (byte[]) v);
				}
			} catch (IllegalAccessException | RuntimeException e) {
				e.printStackTrace();
			}
		}
		return cv;
	}

	public static <T> T cursor2Bean(Cursor cursor, Class<T> clazz) {
		T bean;
		try {
			java.lang.reflect.Constructor<T> ctor = clazz.getDeclaredConstructor();
			ctor.setAccessible(true);
			bean = ctor.newInstance();
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		for (Field f : fields(clazz)) {
			int index = cursor.getColumnIndex(f.getName());
			if (index < 0) {
				continue;
			}
			try {
				f.setAccessible(true);
				Class<?> t = f.getType();
				boolean isNull = cursor.isNull(index);
				if (t == String.class) {
					f.set(bean, isNull ? null : cursor.getString(index));
				} else if (t == int.class) {
					f.setInt(bean, cursor.getInt(index));
				} else if (t == Integer.class) {
					f.set(bean, isNull ? null : cursor.getInt(index));
				} else if (t == long.class) {
					f.setLong(bean, cursor.getLong(index));
				} else if (t == Long.class) {
					f.set(bean, isNull ? null : cursor.getLong(index));
				} else if (t == double.class) {
					f.setDouble(bean, cursor.getDouble(index));
				} else if (t == Double.class) {
					f.set(bean, isNull ? null : cursor.getDouble(index));
				} else if (t == float.class) {
					f.setFloat(bean, cursor.getFloat(index));
				} else if (t == Float.class) {
					f.set(bean, isNull ? null : cursor.getFloat(index));
				} else if (t == short.class) {
					f.setShort(bean, cursor.getShort(index));
				} else if (t == Short.class) {
					f.set(bean, isNull ? null : cursor.getShort(index));
				} else if (t == byte.class) {
					f.setByte(bean, (byte) cursor.getInt(index));
				} else if (t == boolean.class) {
					f.setBoolean(bean, cursor.getInt(index) != 0);
				} else if (t == Boolean.class) {
					f.set(bean, isNull ? null : cursor.getInt(index) != 0);
				} else if (t == byte[].class) {
					f.set(bean, isNull ? null : cursor.getBlob(index));
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return bean;
	}
}
