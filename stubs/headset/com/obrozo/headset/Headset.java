package com.obrozo.headset;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.io.OutputStream;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

/**
 * Stand-in for the EEG headset, a Bluetooth serial-port device, under Robolectric. It pairs itself
 * with the default adapter and writes a headset's byte stream, built from the values it is given,
 * into the socket the app opens to it (Robolectric's Bluetooth shadows hand every caller the same
 * socket). Each second is one frame with the poor-signal value, the eight EEG band powers,
 * attention and meditation, then 512 frames of one raw value each. A frame is 0xAA 0xAA, the
 * payload length, the payload and its checksum (the inverted low byte of the payload sum).
 */
public class Headset {
    public static final int RAW_PER_SECOND = 512;
    /** The buffer size of the pipe Robolectric puts under a socket (java.io.PipedInputStream). */
    private static final int PIPE_SIZE = 1024;
    private static final UUID SERIAL_PORT = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");

    private final BluetoothDevice device;

    /** A headset with this address, paired with the default adapter, which is turned on. */
    public Headset(String address) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        device = adapter.getRemoteDevice(address);
        shadowOf(device).setBondState(BluetoothDevice.BOND_BONDED);
        Set<BluetoothDevice> bonded = new HashSet<>(adapter.getBondedDevices());
        bonded.add(device);
        shadowOf(adapter).setBondedDevices(bonded);
    }

    public BluetoothDevice getDevice() {
        return device;
    }

    /** Sends one second of data; raw holds the second's 512 raw values. */
    public void sendSecond(int poorSignal, int attention, int meditation, int[] eegPower, short[] raw)
            throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(eSenseFrame(poorSignal, attention, meditation, eegPower));
        for (short value : raw) {
            out.write(rawFrame(value));
        }
        send(out.toByteArray());
    }

    /**
     * Sends bytes as they are, for example a frame damaged on the way. They are written only as far
     * as the socket's pipe has room: a writer to a full pipe waits a second for the reader.
     */
    public void send(byte[] bytes) throws IOException {
        BluetoothSocket socket = device.createRfcommSocketToServiceRecord(SERIAL_PORT);
        OutputStream stream = shadowOf(socket).getInputStreamFeeder();
        InputStream appSide = socket.getInputStream();
        int sent = 0;
        while (sent < bytes.length) {
            if (!socket.isConnected()) {
                throw new IOException("the app has no open connection to the headset");
            }
            int room = Math.min(PIPE_SIZE - appSide.available(), bytes.length - sent);
            if (room > 0) {
                stream.write(bytes, sent, room);
                sent += room;
            } else {
                try {
                    Thread.sleep(1);
                } catch (InterruptedException e) {
                    throw new InterruptedIOException();
                }
            }
        }
        stream.flush();
    }

    public static byte[] eSenseFrame(int poorSignal, int attention, int meditation, int[] eegPower) {
        byte[] payload = new byte[32];
        payload[0] = 0x02;
        payload[1] = (byte) poorSignal;
        payload[2] = (byte) 0x83;
        payload[3] = 24;
        for (int i = 0; i < 8; i++) {
            payload[4 + i * 3] = (byte) (eegPower[i] >> 16);
            payload[5 + i * 3] = (byte) (eegPower[i] >> 8);
            payload[6 + i * 3] = (byte) eegPower[i];
        }
        payload[28] = 0x04;
        payload[29] = (byte) attention;
        payload[30] = 0x05;
        payload[31] = (byte) meditation;
        return frame(payload);
    }

    public static byte[] rawFrame(short value) {
        return frame(new byte[] {(byte) 0x80, 2, (byte) (value >> 8), (byte) value});
    }

    public static byte[] frame(byte[] payload) {
        byte[] out = new byte[payload.length + 4];
        out[0] = (byte) 0xAA;
        out[1] = (byte) 0xAA;
        out[2] = (byte) payload.length;
        int sum = 0;
        for (int i = 0; i < payload.length; i++) {
            out[3 + i] = payload[i];
            sum += payload[i] & 0xFF;
        }
        out[out.length - 1] = (byte) ~sum;
        return out;
    }
}
