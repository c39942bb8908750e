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
				int modifiers = f.getModifiers();
				if (Modifier.isStatic(modifiers) || f.isSynthetic()) {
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
				Object value = f.get(bean);
				String name = f.getName();
				Class<?> type = f.getType();
				if (value == null) {
					if (type == String.class || Number.class.isAssignableFrom(type) || type == Boolean.class || type == byte[].class) {
						cv.putNull(name);
					}
				} else if (value instanceof String) {
					cv.put(name, (String) value);
				} else if (value instanceof Integer) {
					cv.put(name, (Integer) value);
				} else if (value instanceof Long) {
					cv.put(name, (Long) value);
				} else if (value instanceof Double) {
					cv.put(name, (Double) value);
				} else if (value instanceof Float) {
					cv.put(name, (Float) value);
				} else if (value instanceof Short) {
					cv.put(name, (Short) value);
				} else if (value instanceof Byte) {
					cv.put(name, (Byte) value);
				} else if (value instanceof Boolean) {
					cv.put(name, ((Boolean) value) ? 1 : 0);
				} else if (value instanceof byte[]) {
					cv.put(name, (byte[]) value);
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
				Class<?> type = f.getType();
				boolean isNull = cursor.isNull(index);
				if (type == String.class) {
					f.set(bean, isNull ? null : cursor.getString(index));
				} else if (type == int.class) {
					f.setInt(bean, cursor.getInt(index));
				} else if (type == Integer.class) {
					f.set(bean, isNull ? null : cursor.getInt(index));
				} else if (type == long.class) {
					f.setLong(bean, cursor.getLong(index));
				} else if (type == Long.class) {
					f.set(bean, isNull ? null : cursor.getLong(index));
				} else if (type == double.class) {
					f.setDouble(bean, cursor.getDouble(index));
				} else if (type == Double.class) {
					f.set(bean, isNull ? null : cursor.getDouble(index));
				} else if (type == float.class) {
					f.setFloat(bean, cursor.getFloat(index));
				} else if (type == Float.class) {
					f.set(bean, isNull ? null : cursor.getFloat(index));
				} else if (type == short.class) {
					f.setShort(bean, cursor.getShort(index));
				} else if (type == Short.class) {
					f.set(bean, isNull ? null : cursor.getShort(index));
				} else if (type == byte.class) {
					f.setByte(bean, (byte) cursor.getInt(index));
				} else if (type == boolean.class) {
					f.setBoolean(bean, cursor.getInt(index) != 0);
				} else if (type == Boolean.class) {
					f.set(bean, isNull ? null : cursor.getInt(index) != 0);
				} else if (type == byte[].class) {
					f.set(bean, isNull ? null : cursor.getBlob(index));
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return bean;
	}
}
