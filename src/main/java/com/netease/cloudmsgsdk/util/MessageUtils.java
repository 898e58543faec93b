/*
 * Defines the wire format shared with the bridge: a 12-byte big-endian header (type short,
 * sequence short, timestamp long) followed by the payload. It builds outgoing messages, turns
 * headers into mids, recognizes and builds ACKs, formats bytes for logs and checks whether the
 * bridge service exists.
 */
package com.netease.cloudmsgsdk.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;

/**
 * Utils for message
 */
public class MessageUtils{

    private static final String TAG = "Utils";

    /**
     * Header type values: outgoing app messages are built with TYPE_LS_LP, and ACKs use TYPE_ACK.
     */
    private static final short TYPE_LS_LP = 0x01;
    private static final short TYPE_LP_LS = 0x02;
    private static final short TYPE_ACK = 0x03;

    /**
     * The counter wraps within this range: it is incremented before use, so issued values run from
     * 0x4000 to 0x7FFF, then reset to 0x3FFF.
     */
    private static final short SEQ_MIN = 0x3FFF;
    private static final short SEQ_MAX = 0x7FFF;

    /**
     * Shared by generateMid and generateWrapMessage, which both advance it under the class lock.
     */
    private static short sSeq = SEQ_MIN;

    public static synchronized String generateMid() {
        sSeq++;
        // Unlike the header mid, this gives the timestamp in hex followed by the sequence in
        // decimal, for example "...4000".
        String mid = Long.toHexString(System.currentTimeMillis()) + sSeq;
        if (sSeq == SEQ_MAX) {
            sSeq = SEQ_MIN;
        }
        return mid;
    }

    public static synchronized byte[] generateWrapMessage(String payload) {
        sSeq++;
        // Encoded with the platform default charset, the same one parseWrapMessage uses to decode.
        final byte[] data = payload.getBytes();
        //type + seq + timestamp + payload
        //2    + 2   + 8         + n
        ByteBuffer buffer = ByteBuffer.allocate(12 + data.length);
        //大端小端
        buffer.order(ByteOrder.BIG_ENDIAN);
        buffer.putShort(TYPE_LS_LP);
        buffer.putShort(sSeq);
        buffer.putLong(System.currentTimeMillis());
        buffer.put(data);
        if (sSeq == SEQ_MAX) {
            sSeq = SEQ_MIN;
        }
        // The buffer is allocated at the exact size, so the backing array is the complete message.
        return buffer.array();
    }

    public static boolean isACK(byte[] data) {
        // Copying to 12 bytes pads shorter input with zeros, so reading the type cannot underflow.
        ByteBuffer buffer = ByteBuffer.wrap(Arrays.copyOf(data, 12));
        buffer.order(ByteOrder.BIG_ENDIAN);
        short type = buffer.getShort();
        return (type == TYPE_ACK);
    }

    public static byte[] createACK(byte[] data) {
        // The ACK is the first 12 header bytes with only the type replaced, keeping seq and
        // timestamp so the receiver can rebuild the original mid.
        byte[] copy = Arrays.copyOf(data, 12);
        byte[] type = unsignedShortToByte2(TYPE_ACK);
        copy[0] = type[0];
        copy[1] = type[1];
        return copy;
    }

    /**
     * Input shorter than 12 bytes throws, because the header reads underflow.
     */
    public static String[] parseWrapMessage(byte[] allBytes) {
        ByteBuffer buffer = ByteBuffer.wrap(allBytes);
        buffer.order(ByteOrder.BIG_ENDIAN);
        short proto = buffer.getShort();
        short seq = buffer.getShort();
        long timeStamp = buffer.getLong();
        // toHexString gives no zero padding, so seq 0x4000 and timestamp 0xff give "4000-ff".
        String mid = Integer.toHexString(seq) + "-" + Long.toHexString(timeStamp);
        byte[] payloadByte = new byte[allBytes.length - 12];
        buffer.get(payloadByte);
        String payload = new String(payloadByte);
        return new String[]{mid, payload};
    }

    /**
     * Uses the same mid format as parseWrapMessage, so an ACK maps back to its original message.
     */
    public static String parseMidFromACK(byte[] allBytes) {
        ByteBuffer buffer = ByteBuffer.wrap(allBytes);
        buffer.order(ByteOrder.BIG_ENDIAN);
        short type = buffer.getShort();
        short seq = buffer.getShort();
        long timeStamp = buffer.getLong();
        String mid = Integer.toHexString(seq) + "-" + Long.toHexString(timeStamp);
        return mid;
    }

    public static String toHexStringForLog(byte[] byteArray) {
        StringBuilder sb = new StringBuilder();
        if (byteArray != null) {
            for (int i = 0; i < byteArray.length; i++) {
                // Pads single-digit values: byte 0x0a gives "a ", which becomes "0a ". A null
                // array gives an empty string.
                String hex = Integer.toHexString(byteArray[i] & 0xFF) + " ";
                if (hex.length() == 2) {
                    hex = "0" + hex;
                }
                sb.append(hex);
            }
        }
        return sb.toString();
    }

    /**
     * Resolves the same action and package that MsgDataChannel binds to; a non-null result means
     * the bridge service is installed.
     */
    public static boolean isBridgeEnable(Context context) {
        PackageManager pm = context.getPackageManager();
        Intent intent = new Intent();
        intent.setAction("com.vrviu.ls.bridge.BIND_CREATE");
        intent.setPackage("com.vrviu.ls.bridge");
        ResolveInfo info = pm.resolveService(intent, PackageManager.GET_SERVICES);
        LogPrinter.d("info: " + info);
        return (info != null);
    }

    public static byte[] unsignedShortToByte2(short s) {
        int temp = s;
        byte[] b = new byte[2];
        // Writes high byte then low byte, so 0x0003 becomes {0x00, 0x03}, matching the big-endian
        // header.
        b[0] = (byte) ((temp >> 8) & 0xFF);
        b[1] = (byte) (temp & 0xFF);
        return b;
    }

}
