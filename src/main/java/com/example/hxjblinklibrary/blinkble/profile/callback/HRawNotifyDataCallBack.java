/*
 * Validates, decrypts and dispatches raw notification frames from a device. A frame needs at least
 * 7 bytes and must end with a CRC16 over all bytes before it. Its encryption flag at offset 5 is
 * used to ask getAesKey for a key. The bytes from offset 7 up to the CRC are decrypted and wrapped
 * in FormattedData. commonParse routes the result to the abstract handlers by command, and
 * parseResponse builds a Response from a frame based on its status.
 */
package com.example.hxjblinklibrary.blinkble.profile.callback;

import android.bluetooth.BluetoothDevice;

import com.example.hxjblinklibrary.blinkble.entity.Response;
import com.example.hxjblinklibrary.blinkble.parser.ResponseParser;
import com.example.hxjblinklibrary.blinkble.profile.data.FormattedData;
import com.example.hxjblinklibrary.blinkble.profile.data.HXData;
import com.example.hxjblinklibrary.blinkble.profile.data.common.CmdDef;
import com.example.hxjblinklibrary.blinkble.profile.data.common.StatusCode;
import com.example.hxjblinklibrary.blinkble.utils.AESCoder;
import com.example.hxjblinklibrary.blinkble.utils.CRC16;

import java.util.Arrays;

import no.nordicsemi.android.ble.callback.profile.ProfileDataCallback;
import no.nordicsemi.android.ble.data.Data;

public abstract class HRawNotifyDataCallBack  implements ProfileDataCallback, HRawNotifyCallBack,HGetKeyCallBack {
    private final static String TAG="HRawNotifyDataCallBack";
    @Override
    public void onDataReceived(BluetoothDevice device, Data data) {
        HXData data1=new HXData(data.getValue());
        if(data1.size()<7){//data size >=7
            onInvalidDataReceived(device,data);
            return;
        }else {
            // 18: unsigned 16-bit format
            int check=data1.getIntValue(18,data1.size()-2);
            int localcheck= CRC16.getCrc16(Arrays.copyOfRange(data1.getValue(),0,data.size()-2));
            if(check!=localcheck) {//check the data crc check
                onInvalidDataReceived(device,data);
                return;
            }else {
                try {
                    Integer encryption_flag = data1.getIntValue(18, 5);//encryption flag
                    String aesKey=getAesKey(device,encryption_flag);
                    byte[] entry= Arrays.copyOfRange(data1.getValue(), 7, data1.getValue().length - 2);//最后两个字节为CRC
                    // For flags 2 and 7 with no key, the payload is handed on as a hex string
                    // without decryption.
                    if(aesKey==null&&(encryption_flag==2||encryption_flag==7)){//no key: pass the encrypted payload on
                        onEncryptedPlayload(device,new HXData(entry).toHexString());
                        return;
                    }else {
                        byte[] decrypt= AESCoder.decrypt(aesKey,entry);
                        FormattedData data2=new FormattedData(device,new HXData(decrypt));

                        commonParse(device,data2,encryption_flag);//这个里面处理了各种响应的业务逻辑，如：不同状态帧的解析，以返回去实体操作的回调
                    }
                }catch (Exception e){
                    e.printStackTrace();
                    onResponse(device, Response.error(CmdDef.BLE_CMD_GET_SESSION_ID_REQ,StatusCode.DATA_ERROR,device!=null?device.getAddress().replace(":","").toLowerCase():null),-1);

                }
            }
        }
    }
    private void commonParse(BluetoothDevice device,FormattedData formattedData,Integer encryption_flag){
        // Flag 7 is handled before the command is read: an error response and the device-init
        // callback are sent, and the decrypted payload is not looked at.
        if(encryption_flag==7){
            onResponse(device, Response.error(CmdDef.BLE_CMD_GET_SESSION_ID_REQ,StatusCode.DECRYPT_FAIL,device!=null?device.getAddress().replace(":","").toLowerCase():null),-1);
            onDecryptErrorAndDeviceInit(device);
            return;
        }
        int cmd=formattedData.getCmd();
        // 240, 241, 242 and 10 go to their handlers, and every other command goes to
        // onFormatDataRecv.
        switch (cmd){
            case CmdDef.BLE_CMD_GET_SESSION_ID_REQ:
                onSessionIdReceived(device,formattedData,encryption_flag);
                break;
            case CmdDef.BLE_CMD_GET_ENC_KEY_REQ:
                onAesLocalFunKeyReceived(device,formattedData,encryption_flag);
                break;
            case CmdDef.BLE_CMD_AUTH_REQ:
                onAuthorSuccess(device,formattedData);
                break;
            case CmdDef.BLE_CMD_EVT_REPORT:
                onEventReport(device,formattedData);
                break;
            default:
                onFormatDataRecv(device,formattedData);
                break;
        }
    }

    /**
     * Parses the response header and body.
     * @param formattedData
     * @param mac the response packet carries no mac, so it is passed in
     * @return an error response unless status is 1, 15, 16 or 17
     */
    public Response parseResponse(FormattedData formattedData,String mac) {
        HXData body=formattedData.getBody();
        int head=formattedData.getCmd();
        int cmdVersion=formattedData.getCmdVersion();
        int status=formattedData.getStatus();
        int bussinss=formattedData.getBusinessFlags();
        // For example, status 2 returns Response.error(head, 2, mac) without parsing the body,
        // while status 1 passes the body to ResponseParser.parseBody with its command, version and
        // business flags.
        if(status!=StatusCode.SUCCESS&&status!=16&&status!=17&&status!=15){
            return  Response.error(head,status,mac);
        }else {
            Object data= ResponseParser.parseBody(head,cmdVersion,body,bussinss,mac);
            return Response.response(head,status,data,mac);
        }
    }
}
