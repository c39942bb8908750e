/*
 * Drives a block-and-segment firmware transfer over a custom GATT service: bindGattBXOTAService
 * finds the service and its control and data characteristics, then writes the control
 * characteristic's CCCD to enable indications. When that descriptor write succeeds the client is
 * marked bound and sends a start request carrying the segment size. The device's start response,
 * handled in ctrlPktIndicationRX, fixes how many segments make a block and marks the client ready.
 * startOTATransfer then splits the image into blocks, announces each block on the control
 * characteristic, streams its segments on the data characteristic and reads back a bitmap of
 * acknowledged segments. Blocks with gaps in the bitmap are resent until complete, after which a
 * finish command goes out and the listener is told the update is done.
 */
package com.talrilia.smart.ble.bxble.OTA_SDK;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.content.Context;
import android.util.Log;

import java.util.Arrays;
import java.util.List;
import java.util.UUID;

public class BXOTAClient extends BleGattBxotaClientCallback {
    public static final String TAG = "BXOTAClient";
    BluetoothDevice mDecvice;

    final public static String BLE_UUID_HEADER = "0000"; // standard base uuid header
    final public static String BLE_UUID_BASE = "-0000-1000-8000-00805f9b34fb"; // standard base uuid ending string
    /**
     * Control and data characteristic UUIDs are this base plus their index, so their 16-bit parts
     * are 7000 and 7001.
     */
    final public static int BXOTA_CHAR_BASE		= 		0x7000;
    
    final public static int	BXOTA_CHAR_CTRL_INDEX =  0;
    final public static int BXOTA_CHAR_DATA_INDEX =  1;



    /**
     * Opcodes carried in the first byte of every control packet; START_RSP is only ever received
     * here, the others are sent.
     */
    final public static int BXOTA_CTRL_PKT_START_REQ             = 0;
    final public static int BXOTA_CTRL_PKT_START_RSP             = 1;
    final public static int BXOTA_CTRL_PKT_NEW_BLOCK_CMD         = 2;
    final public static int BXOTA_CTRL_PKT_IMAGE_TRANSFER_FINISH_CMD  = 3;

    final public static String BXOTA_SERVICE_UUID_STR = "00002600" + BLE_UUID_BASE;
    final public static UUID BXOTA_SERVICE_UUID = UUID.fromString(BXOTA_SERVICE_UUID_STR);

    /**
     * The standard Client Characteristic Configuration descriptor, written on the control
     * characteristic to switch on indications.
     */
    final public static UUID CCCD = UUID.fromString("00002902" + BLE_UUID_BASE);
    /**
     * Integer.toHexString(0x7000 + 0) yields "7000", which sits between the four-digit header and
     * the base ending to make a full 128-bit UUID.
     */
    final public static UUID BXOTA_CHAR_CTRL_UUID  = UUID.fromString(BLE_UUID_HEADER + Integer.toHexString(BXOTA_CHAR_BASE + BXOTA_CHAR_CTRL_INDEX) + BLE_UUID_BASE);
    final public static UUID BXOTA_CHAR_DATA_UUID  = UUID.fromString(BLE_UUID_HEADER + Integer.toHexString(BXOTA_CHAR_BASE + BXOTA_CHAR_DATA_INDEX) + BLE_UUID_BASE);

    /**
     * BXOTA setup properties
     */
    private int lastBlockSegmentNum;                // last block's number of segment
    private int blockNum;                           // block number of the transfered file
    /**
     * Starts at 19, what a default 23-byte MTU leaves after the 4 bytes taken off in
     * setMaxTransferSize; startOtaRequest sends this value to the device.
     */
    private short maxSegmentDataSize=19;            // segment size deduced from GATT MTU
    private short blockHeaderSize=1;

    /**
     * Holds the caller's array itself; segments are read from it by offset throughout the
     * transfer, so it must not change until the transfer finishes.
     */
    private byte[] OTAData;                         // OTA data buffer's base pointer

    /**
     * BXOTA settings current block and current segment
     */
    private short currentBlock;                     // index of current block
    /**
     * Reset to 0 at the start of each pass over a block and moved past segments that are already
     * acknowledged.
     */
    private short currentSegment;                   // index of current segment

    /**
     * BXOTA resources to be discoverd
     */
    private BluetoothGattService        mBXOTAService;
    
    private List<BluetoothGattCharacteristic> mCharsList;

    private BluetoothGattCharacteristic ctrlChar;
    private BluetoothGattCharacteristic dataChar;

    boolean isBound;
    /**
     * Set only after a start response with error code 0; startOTATransfer does nothing until then.
     */
    boolean boolotaReady;

    /**
     * BXOTA transport requires we store the segment acks
     * for each block
     */
    private boolean[] currentAck;                 // bit array to indicate Ack/Nak of each segment
    /**
     * maxSegmentNumInBlock is deduced from BXOTA_CTRL_PKT_START_RSP
     */
    private int maxSegmentNumInBlock;

    /**
     * Assigned only when the OTA service is found, so disconnect does nothing while it is null.
     */
    private BluetoothGatt mBluetoothGatt;


    public boolean isOtaReady() {
        return boolotaReady;
    }




    /**
     * Only a successful write of the control characteristic's CCCD counts as binding, and the
     * start request is sent from here, so it always follows the indication enable instead of
     * racing it.
     */
    @Override
    public void onDescriptorWrite(BluetoothGatt gatt,
                                  BluetoothGattDescriptor descriptor, int status) {
        super.onDescriptorWrite(gatt, descriptor, status);

        if (BluetoothGatt.GATT_SUCCESS == status) {
            BluetoothGattDescriptor cmpDescriptor = ctrlChar.getDescriptor(CCCD);
            if (descriptor.getUuid().compareTo(cmpDescriptor.getUuid()) == 0) {
                /**
                 * descriptor write for indication enable complete
                 *  we can now put this device's attention into "bound" state
                 *  for BXOTA service
                 *
                 */
                isBound = true;
                startOtaRequest();
            }
        }
    }

    /**
     * Only stores the device and listener; no connection is made until connect is called.
     */
    public BXOTAClient(IBxotaListener mIbxotaListener,BluetoothDevice device){
        this.mDecvice=device;
        this.mIbxotaListener=mIbxotaListener;
    }

    //发现服务
    @Override
    void bindGattBXOTAService(BluetoothGatt gatt) {
        // Every discovered service is logged through the listener before the OTA one is looked up,
        // which shows what the device offers when that lookup returns null.
        Log.d(TAG, "bindGattBXOTAService: ");
        
        List ls = gatt.getServices();

        for ( int i= 0; i< ls.size(); i++ ) {
            BluetoothGattService bs = (BluetoothGattService) ls.get(i);
            UUID uuid = bs.getUuid();
            mIbxotaListener.logPrint("BluetoothGattService: "+uuid.toString());

        }

        if ( gatt != null) {
            mBXOTAService = gatt.getService(BXOTA_SERVICE_UUID);
            if ( null != mBXOTAService ) {
                mBluetoothGatt = gatt; // cache the GATT handle.
                List<BluetoothGattCharacteristic> chars = mBXOTAService.getCharacteristics();
                mCharsList = chars;

                // Characteristics are taken by list position, so this relies on the service
                // listing the control characteristic first and the data characteristic second.
                ctrlChar = mCharsList.get(BXOTA_CHAR_CTRL_INDEX);
                // Control packets use acknowledged writes, while segment data goes out as
                // write-without-response.
                ctrlChar.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT);
                mBluetoothGatt.setCharacteristicNotification(ctrlChar,true);

                dataChar = mCharsList.get(BXOTA_CHAR_DATA_INDEX);
                dataChar.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE);
                mBluetoothGatt.setCharacteristicNotification(dataChar,true);

                //we should enable indication of bxota service here
                BluetoothGattDescriptor  cmpDescriptor = ctrlChar.getDescriptor(CCCD);

                // setCharacteristicNotification only changes local routing; the device sends
                // indications only after this CCCD value is written.
                cmpDescriptor.setValue(BluetoothGattDescriptor.ENABLE_INDICATION_VALUE);

                // The outcome arrives in onDescriptorWrite, which continues the handshake;
                // onbindGattBXOTAService fires now, before that write is confirmed.
                mBluetoothGatt.writeDescriptor(cmpDescriptor);
                mIbxotaListener.onbindGattBXOTAService();

            } else {
                mIbxotaListener.logPrint("getService from UUID null " + BXOTA_SERVICE_UUID.toString());
            }
        } else {
            mIbxotaListener.logPrint("bindGattBXOTAService gatt=null");
        }
    }


    /**
     *  -----------------------------------------
     *  BXOTA Main Callbacks Below
     */
    /**
     * BXOTA interface
     */
    @Override
    public void setMaxTransferSize(BluetoothGatt gatt, int size) {
        // Sizes reported for any other GATT connection are ignored; for example a size of 23 gives
        // 19-byte segments.
        if (gatt == mBluetoothGatt) {
            maxSegmentDataSize = (short)(size - 4); //40 for 44 MTU and 96 for 100 MTU
        }
    }

    private void segmentTX() {
        short dataLen = 0;
        int startOffset = 0;
        dataLen = (short)getSegmentLength(currentBlock,currentSegment);
        byte[] payload = new byte[dataLen + blockHeaderSize];
        payload[0] = (byte)currentSegment;
        payload[1] = (byte)(currentSegment>>8);
        /**
         * copy from OTA image file segment
         */
        startOffset = (currentBlock * maxSegmentNumInBlock + currentSegment) * maxSegmentDataSize;

        // The image offset counts whole blocks plus segments into this block: block 2, segment 3,
        // with 16 segments per block and 19-byte segments, starts at (2*16+3)*19 = 665.
        System.arraycopy (OTAData, startOffset, payload, blockHeaderSize, dataLen);

        dataChar.setValue(payload);

        mBluetoothGatt.writeCharacteristic(dataChar);

        Log.d(TAG, "segmentTX() write dataChar" + Utils.bytesToHex(payload, true));
    }
    
    /**
     * Every segment is full size except the final segment of the final block, which gets the bytes
     * left over. Example: a 1000-byte image with 19-byte segments and 16 per block has 4 blocks
     * and 5 segments in the last, and that last segment holds 1000 - 19*(3*16+4) = 12 bytes.
     */
    private int getSegmentLength(int blockIndex, int segIndex) {
        if ((blockIndex == (blockNum - 1)) && (segIndex == (lastBlockSegmentNum -1)))
            return (OTAData.length - (maxSegmentDataSize * ((blockNum - 1) * maxSegmentNumInBlock + (lastBlockSegmentNum - 1))));
        return maxSegmentDataSize;
    }
    
    /**
     * Reads the data characteristic, whose value onAckRead treats as the per-segment
     * acknowledgment bitmap for the current block.
     */
    void readAck() {
        mBluetoothGatt.readCharacteristic(dataChar);
    }

    @Override
    void OTATransferContinue(boolean isFirstTimeTrans){
        // isFirstTimeTrans true restarts the scan at segment 0, as at the start of a block or
        // after a failed ack; false moves one past the segment just handled.
        int curBlkSegNum = getSegmentNumOfCurrentBlock();

        if ( isFirstTimeTrans ) {
            currentSegment = 0;
        } else {
            currentSegment++;
        }
        //请求ack后，跳过已确认的分段
        while (currentSegment < curBlkSegNum && currentAck[currentSegment]) {
            Log.d(TAG, "OTATransferContinue while currentSegment--->" + currentSegment);
            currentSegment++;
        }
        /**
         * means finished with one block
         */
        if (currentSegment == curBlkSegNum) {
            // Reaching the count means every segment was either sent in this pass or already
            // acknowledged, so the device's bitmap is fetched to decide between a retry and the
            // next block.
            Log.d(TAG, "OTATransferContinue while currentSegment write complete ---> do readAck()");
            // show how to get content of the segment ack bit filed
            readAck();
        }
        /**
         * segment oprator here
         */
        else segmentTX();
    }

    
    /**
     * Compose a BXOTA request, if payload is null, then only send out the token
     * otherwise send out with the real payload expected by the request
     * 
     * @param payload
     */
    private void ctrlPktTX(int token, byte[] payload) {
        
        // A packet is the token byte followed by the payload: new block 3 becomes 02 03 00, and a
        // start request with 19-byte segments becomes 00 13 00.
        byte[] pktDat = null;
        
        if ( payload != null ) {
        
        pktDat = new byte[1 + payload.length];

        System.arraycopy(payload, 0, pktDat, 1, payload.length);
        } else {
            pktDat = new byte[1];
        }

        pktDat[0] = (byte)token;
        ctrlChar.setValue( pktDat );
        Log.d(TAG, "ctrlPktTX: " + Utils.bytesToHex(pktDat, false));
        // The switch only logs; START_RSP has no case because this client never sends it.
        switch (token){
            case BXOTA_CTRL_PKT_START_REQ:
                mIbxotaListener.logPrint("send->BXOTA_CTRL_PKT_START_REQ: "+Utils.bytesToHex(pktDat,false));
                break;
            case BXOTA_CTRL_PKT_NEW_BLOCK_CMD:
                mIbxotaListener.logPrint("send->BXOTA_CTRL_PKT_NEW_BLOCK_CMD: "+Utils.bytesToHex(pktDat,false));
                break;

            case BXOTA_CTRL_PKT_IMAGE_TRANSFER_FINISH_CMD:
                mIbxotaListener.logPrint("send->BXOTA_CTRL_PKT_IMAGE_TRANSFER_FINISH_CMD: "+Utils.bytesToHex(pktDat,false));
                break;

        }
        mBluetoothGatt.writeCharacteristic(ctrlChar);
        Log.d(TAG, "ctrlPktTX() write ctrlChar" + Utils.bytesToHex(pktDat, true));
    }
    


    private void newBlockCmd() {

         byte[] payload = null;
        // The block index is sent low byte first; this local blockNum hides the field of the same
        // name and holds the current index, not the block count.
        short blockNum = currentBlock;
        payload = new byte[2];
        payload[0] = (byte)blockNum;
        payload[1] = (byte)(blockNum>>8);
        Log.d(TAG, "newBlockCmd: "+Utils.bytesToHex(payload,false));
        mIbxotaListener.logPrint("newBlockCmd: "+Utils.bytesToHex(payload,false));
        ctrlPktTX(BXOTA_CTRL_PKT_NEW_BLOCK_CMD, payload);
    }

    /**
     * Sent once every block is acknowledged; ctrlPktSent reports completion to the listener when
     * it sees this opcode.
     */
    private void imageTXFinishCmd(){
        ctrlPktTX(BXOTA_CTRL_PKT_IMAGE_TRANSFER_FINISH_CMD, null);
    }


    @Override
    void ctrlPktSent(byte[] CCpkt){
        // Dispatches on the opcode byte; a block's segments start streaming only once its
        // NEW_BLOCK command has gone out, with all ack flags cleared so no segment is skipped by
        // mistake.
        byte opc = CCpkt[0];

        switch (opc) {
            case BXOTA_CTRL_PKT_START_REQ:
                Log.d(TAG, "ota ready: ");

                break;
            case BXOTA_CTRL_PKT_NEW_BLOCK_CMD:
                Arrays.fill(currentAck, false);
                OTATransferContinue(true);
                break;
            case BXOTA_CTRL_PKT_IMAGE_TRANSFER_FINISH_CMD:
                Log.d(TAG, "ota  complete....: ");
                mIbxotaListener.onComplete();
                break;
        }
    }
    /* req ota information after bxota service bound */
    public void startOtaRequest() {
        // Does nothing until the CCCD write has succeeded; the payload is the current
        // maxSegmentDataSize, low byte first, so setMaxTransferSize has to run before this to take
        // effect.
        if ( isBound ) {
            byte[] payload = null;
            payload = new byte[2];
            short size = maxSegmentDataSize;
            payload[0] = (byte)size;
            payload[1] = (byte)(size>>8);
            ctrlPktTX(BXOTA_CTRL_PKT_START_REQ, payload);
        }
        else Log.w(TAG, "startOtaRequest:  service not bound please bound first");
    }
    
    
    @Override
    void ctrlPktIndicationRX(byte[] CCpkt){
        // Only start responses of at least three bytes are handled: byte 1 is the error code and
        // byte 2 a count that, times 8, gives segments per block, one ack bit each; a count of 2
        // gives 16 segments.
        if (CCpkt != null && CCpkt.length >= 3 && CCpkt[0] == BXOTA_CTRL_PKT_START_RSP) {
            int errCode = CCpkt[1];
            int num     = CCpkt[2] & 0xFF;
            // A zero count would leave blocks with no segments, so it is rejected before any state
            // changes.
            if (num == 0) {
                Log.w(TAG, "ctrlPktIndicationRX: START_RSP without segments per block");
                return;
            }
            maxSegmentNumInBlock = num * 8;
            // The ack array is sized here and readiness is set only below, so the array always
            // exists before startOTATransfer can begin.
            currentAck = new boolean[maxSegmentNumInBlock];
            // A non-zero error code still updates the block size and ack array but leaves the
            // client not ready.
            if (errCode == 0) {
                mIbxotaListener.logPrint("<-ota ready :true");
                boolotaReady=true;
                mIbxotaListener.onOtaRequeSuccess();
            }
        }
    }




    /**
     * indicate to start a OTA transfer with parameter data to be transfered
     * 
     * @param data
     */
    public void startOTATransfer( byte[] data) {
        if(isOtaReady()){
            OTAData = data;
            /**
             * calculate blockNum
             */
            blockNum = (int) Math.ceil( (double)(data.length) / (double)(maxSegmentDataSize * maxSegmentNumInBlock));
            /**
             * calculate lastBlockSegmentNum
             */
            lastBlockSegmentNum = (int) Math.ceil( (OTAData.length % (maxSegmentNumInBlock * maxSegmentDataSize)) /  (double)maxSegmentDataSize);
            // Example: 1000 bytes with 304-byte blocks (16 x 19) gives 4 blocks, remainder 88 and
            // ceil(88/19) = 5 segments in the last block; a remainder of 0, as with 608 bytes,
            // means the last block is full and gets all 16.
            if (lastBlockSegmentNum == 0 && blockNum > 0) {
                // data fills the last block completely
                lastBlockSegmentNum = maxSegmentNumInBlock;
            }
            
            // The transfer always begins at block 0; from newBlockCmd onward each step is driven
            // by the callbacks.
            currentBlock = 0;
            /**
             * start BXOTA transfer
             */
            newBlockCmd();
        } else {
            Log.w(TAG, "startOTATransfer:  ota is not  ready");
        }
    }    
    
    private int getSegmentNumOfCurrentBlock() {
        // Only the last block can have fewer than maxSegmentNumInBlock segments.
        if (currentBlock == (blockNum -1)) {
            return lastBlockSegmentNum;
        } else {
            return maxSegmentNumInBlock;
        }
    }

    @Override
    void readChar(BluetoothGatt mBluetoothGatt) {
        // Starts the same ack read that ends a pass over a block.
        readAck();
    }

    //读取ack
    @Override
    void onAckRead(byte[] ack) {
        boolean transOk = true;

        int curBlkSegNum = getSegmentNumOfCurrentBlock();

        // Bit i of the bitmap is bit (i % 8) of byte i / 8, least significant first, and a null or
        // short array counts those segments as missing. Example: 5 segments with ack[0] = 0x1B
        // mark segments 0, 1, 3 and 4 done and segment 2 missing.
        for ( int i = 0; i < curBlkSegNum; i++ ) {
            int ackIndex = i / 8;
            if (ack != null && ackIndex < ack.length && 0 != (ack[ackIndex] & (1 << (i % 8)))) {
                currentAck[i] = true;
            }
            else {
                currentAck[i] = false;
                transOk = false;
            }
        }
        if (transOk) {


            // Progress moves by whole blocks: finishing block index 1 of 4 reports 50.
            double a = (currentBlock + 1)/(double)blockNum;
            mIbxotaListener.onUpdataProgress((float) (a*100));

            // currentBlock advances only when every segment of the block is acknowledged.
            currentBlock++;
            if (currentBlock == blockNum) {
                Log.d(TAG, "all image trans success");
                imageTXFinishCmd();
            }
            else {
                Log.d(TAG, "begining transport next block");
                newBlockCmd();
            }
        }
        else {
            Log.d(TAG, "some segment transport failed trying retransport ");
            // Restarts the scan at segment 0 and skips acknowledged segments, so in the 0x1B
            // example only segment 2 is resent before the bitmap is read again.
            OTATransferContinue(true);
        }
    }

    @Override
    void onConnected() {
        mIbxotaListener.onConnected();
    }

    @Override
    void onDisconnect() {
        mIbxotaListener.onDisconnect();
    }


    public void connect(Context context){
        if(mDecvice!=null){
            // mIsConnected is not set in this class; when it is true no new connection is started,
            // otherwise connectGatt runs with autoConnect false and this object as the callback.
            if(!mIsConnected){
                mIbxotaListener.logPrint("connecting :"+mDecvice.getAddress());
                mDecvice.connectGatt(context,false,this);
            }else{
                mIbxotaListener.logPrint("device:"+mDecvice.getAddress()+" connected ");
            }
        }
    }




    public void disconnect(){
        // mBluetoothGatt is set only once the OTA service has been found, so before that this call
        // does nothing.
        if(mBluetoothGatt!=null){
            mBluetoothGatt.disconnect();
        }
    }

}
