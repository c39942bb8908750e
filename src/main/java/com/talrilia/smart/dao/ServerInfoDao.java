/*
 * Builds the server settings the library connects to and can store them in the ServerInfo table.
 * The read path never touches the database: currentServerInfo calls currentDBServerInfo, which
 * returns the defaults. The defaults' host, URL and key are chosen by two PhoneUtil flags, with a
 * fallback when both are false. The write path keeps a current row with serverId 1, updating it in
 * place or inserting it. Writes hold the monitor of the interned literal "lock", the same one the
 * other DAOs use, and exceptions are printed and dropped.
 */
package com.talrilia.smart.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.talrilia.smart.bo.ServerInfo;
import com.talrilia.smart.core.DaoHelper;
import com.talrilia.smart.data.Constant;
import com.talrilia.smart.util.PhoneUtil;

/**
 * 服务器信息 Dao
 */
public class ServerInfoDao {
    // 数据库表名
    private static final String tableName = "ServerInfo";

    // DES加密密钥
    public static final String DESKeyStr = Constant.getDESKeyStr();

    /**
     * 获取当前服务器信息
     * */
    public static ServerInfo currentServerInfo(){
        // Falls back to the defaults when the stored lookup yields null.
        ServerInfo serverInfo = currentDBServerInfo();
        if(serverInfo == null){
            serverInfo = defaultServerInfo();
        }
        return serverInfo;
    }

    /**
     * 获取当前服务器信息，目前返回默认服务器信息
     * */
    public static ServerInfo currentDBServerInfo(){
        // Returns a freshly built default object on every call without querying the table.
        return defaultServerInfo();
    }

    /**
     * 获取默认服务器信息
     * */
    public static ServerInfo defaultServerInfo(){
        // serverId 0 marks these built-in settings, unlike the 1 used for the stored row. iotPort
        // is fixed at 9595, and httpPort keeps whatever value ServerInfo starts with because it is
        // never set here.
        ServerInfo currentServerInfo = new ServerInfo();
        currentServerInfo.setServerId(0);
        currentServerInfo.setIotServer(getServerDomain());
        currentServerInfo.setHttpServer(getHttpsUrl());
        currentServerInfo.setIotPort(9595);
        return currentServerInfo;
    }

    public static  String getServerDomain(){
        // The first flag is checked before the second; both branches return the same host, so only
        // the fallback differs.
        if(PhoneUtil.isAegisConnect()){
            return "test.customer.example";
        }else if (PhoneUtil.isAegisConnectTest()){
            return "test.customer.example";
        }
        return "iot.maker.example";
    }

    public static String getHttpsUrl(){
        // Follows the same flag order as getServerDomain. The returned string carries the scheme
        // and port, and the fallback also carries a path.
        if(PhoneUtil.isAegisConnect()){
            return "http://test.customer.example:8890";
        }else if(PhoneUtil.isAegisConnectTest()){
            return "http://test.customer.example:8890";
        }
        return "https://iot.maker.example/commonapi";
    }

    public static String getRSAKeyStr(){
        // Returns one of two fixed key strings: the same one for either flag, and the other when
        // neither flag is set.
        if(PhoneUtil.isAegisConnect()){
            return "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQC4ZSZn6sN39AjfhmFxu6v31DzPu1q5m6rZmCdg3WRr48Xg1l13OIx+Wfe+D4BJNOsmjFF6TfJs3RSxKUn8xpmFAB+9rPK7MBYivNAADx6kGTVkqUY/GNiPxvur1lLXSsp/uzymM+1/1GpwooTh+wwBLaHPU1X8cJ9qtEn7dmChuQIDAQAB";
        }else if(PhoneUtil.isAegisConnectTest()){
            return "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQC4ZSZn6sN39AjfhmFxu6v31DzPu1q5m6rZmCdg3WRr48Xg1l13OIx+Wfe+D4BJNOsmjFF6TfJs3RSxKUn8xpmFAB+9rPK7MBYivNAADx6kGTVkqUY/GNiPxvur1lLXSsp/uzymM+1/1GpwooTh+wwBLaHPU1X8cJ9qtEn7dmChuQIDAQAB";
        }
        return "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDIagxJDNQ3fWb1h8MMQgvtqKzm0WGW8JHYRn0T8GOm7OXfrxTE/aTaWRw9+rUsfrfCRsrzH7wE/A9jP/+koijdS2a/OuQab/aFQamxOhQTi7u/okeCnWqrZdc9FpNgBKv4oDu+WVoftPlUrDVoAhh0RdF3/4OGrSMdW8BxDaGEcwIDAQAB";
    }

    /**
     * 插入一条服务器记录
     * */
    public static void insert(ServerInfo serverInfo){
        // Adds a row exactly as given without checking serverId, so repeated calls add more rows.
        String tag = "lock";
        synchronized (tag) {
            SQLiteDatabase db = DaoHelper.getDB();
            try {
                db.beginTransaction();
                db.insert(tableName, null, getContentValues(null, serverInfo));

                db.setTransactionSuccessful();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                DaoHelper.endTransaction(db);
            }


        }
    }

    /**
     * 跟新当前服务器信息。无前当前服务器记录时，添加该服务器信息
     * */
    public static void updateCurrentServerInfo(ServerInfo serverInfo){
        String tag = "lock";
        synchronized (tag) {
            SQLiteDatabase db = DaoHelper.getDB();
            try {
                db.beginTransaction();
                // The caller's object gets serverId 1 before anything is written, so the change is
                // visible to the caller too. The select then chooses between update and insert, so
                // this method alone keeps a single row with serverId 1.
                serverInfo.setServerId(1);
                String sql = "SELECT * FROM "+tableName+" WHERE serverId = 1";
                Cursor cursor = db.rawQuery(sql, null);
                if(cursor.moveToFirst()){
                    db.update(tableName, getContentValues(null, serverInfo), "serverId = 1", null);
                }else{
                    db.insert(tableName, null, getContentValues(null, serverInfo));
                }
                DaoHelper.closeCursor(cursor);
                db.setTransactionSuccessful();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                DaoHelper.endTransaction(db);
            }
        }

    }

    /**
     * Reads each column by name from the current cursor row; the cursor must already be positioned
     * on a row.
     */
    private static ServerInfo getServerInfo(Cursor cursor){
        String iotServer = cursor.getString(cursor.getColumnIndex("iotServer"));
        int iotPort = cursor.getInt(cursor.getColumnIndex("iotPort"));
        String httpServer = cursor.getString(cursor.getColumnIndex("httpServer"));
        int httpPort = cursor.getInt(cursor.getColumnIndex("httpPort"));
        int serverId = cursor.getInt(cursor.getColumnIndex("serverId"));
        ServerInfo serverInfo = new ServerInfo();
        serverInfo.setIotServer(iotServer);
        serverInfo.setIotPort(iotPort);
        serverInfo.setHttpServer(httpServer);
        serverInfo.setHttpPort(httpPort);
        serverInfo.setServerId(serverId);
        return serverInfo;
    }

    /**
     * Clears and reuses a ContentValues that is passed in, or creates one for null. All five
     * columns are always written, so an update replaces every stored field, including serverId.
     */
    private static ContentValues getContentValues(ContentValues contentValues,ServerInfo serverInfo){
        if(contentValues == null){
            contentValues = new ContentValues();
        }else{
            contentValues.clear();
        }
        contentValues.put("iotServer", serverInfo.getIotServer());
        contentValues.put("iotPort", serverInfo.getIotPort());
        contentValues.put("httpServer", serverInfo.getHttpServer());
        contentValues.put("httpPort", serverInfo.getHttpPort());
        contentValues.put("serverId", serverInfo.getServerId());
        return contentValues;
    }


}
