package com.obrozo.connection;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ParserTest {

    static class Recorder implements TgStreamHandler {
        final List<String> seen = new ArrayList<>();
        public void onStatesChanged(int state) { seen.add("state " + state); }
        public void onChecksumFail(byte[] payload, int length, int checksum) { seen.add("checksum " + length); }
        public void onRecordFail(int flag) { seen.add("record " + flag); }
        public void onDataReceived(int type, int data, Object obj) { seen.add(type + "=" + data); }
    }

    /** A frame as the headset sends it: 0xAA 0xAA, length, payload, inverted payload sum. */
    static byte[] frame(int[] payload, boolean goodChecksum) {
        byte[] out = new byte[payload.length + 4];
        out[0] = (byte) 0xAA;
        out[1] = (byte) 0xAA;
        out[2] = (byte) payload.length;
        int sum = 0;
        for (int i = 0; i < payload.length; i++) {
            out[3 + i] = (byte) payload[i];
            sum += payload[i];
        }
        out[out.length - 1] = (byte) (goodChecksum ? ~sum : sum);
        return out;
    }

    @Test
    public void wellFormedFrameGivesValuesAndBadChecksumIsDropped() {
        Recorder handler = new Recorder();
        Parser parser = new Parser(new TgStreamReader(new ByteArrayInputStream(new byte[0]), handler), handler);
        // Payload length 4: poor signal 26, attention 61. The parser only takes lengths 4, 18 and 32.
        int[] payload = {0x02, 26, 0x04, 61};
        byte[] good = frame(payload, true);
        assertEquals(1, parser.parse(good, good.length));
        assertEquals("[2=26, 4=61]", handler.seen.toString());

        handler.seen.clear();
        byte[] bad = frame(payload, false);
        assertEquals(-2, parser.parse(bad, bad.length));
        assertEquals("[checksum 4]", handler.seen.toString());
    }
}
