// Stand-in for the app's server (which can't be had here): its images. Any image path the data
// names (and the size variants the client derives, a_100_100.png, a_320.png) is answered with a
// solid-colour PNG made here, its colour from the path without the size suffix, its size from
// that suffix (else 200x200).
package com.sellenia.server;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

public class Png {

    private static final Pattern IMAGE = Pattern.compile("(?i).*\\.(png|jpe?g|gif|webp)$");
    /** The size suffix the client adds to an image path ("a_100_100.png", "a_320.png"). */
    static final Pattern SIZE = Pattern.compile("_(\\d+)(?:_(\\d+))?(\\.\\w+)$");

    public static boolean isImagePath(String path) {
        return IMAGE.matcher(path).matches();
    }

    public static byte[] forPath(String path) {
        int width = 200;
        int height = 200;
        String base = path;
        Matcher m = SIZE.matcher(path);
        if (m.find()) {
            width = Math.min(1000, Integer.parseInt(m.group(1)));
            height = m.group(2) == null ? width : Math.min(1000, Integer.parseInt(m.group(2)));
            base = path.substring(0, m.start()) + m.group(3);
        }
        int rgb = base.hashCode() & 0x7f7f7f | 0x404040;
        return solid(Math.max(1, width), Math.max(1, height), rgb);
    }

    static byte[] solid(int width, int height, int rgb) {
        try {
            ByteArrayOutputStream raw = new ByteArrayOutputStream();
            try (DeflaterOutputStream z = new DeflaterOutputStream(raw)) {
                byte[] row = new byte[1 + width * 3];
                for (int x = 0; x < width; x++) {
                    row[1 + x * 3] = (byte) (rgb >> 16);
                    row[2 + x * 3] = (byte) (rgb >> 8);
                    row[3 + x * 3] = (byte) rgb;
                }
                for (int y = 0; y < height; y++) {
                    z.write(row);
                }
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
            ByteArrayOutputStream header = new ByteArrayOutputStream();
            DataOutputStream h = new DataOutputStream(header);
            h.writeInt(width);
            h.writeInt(height);
            h.write(new byte[]{8, 2, 0, 0, 0});
            chunk(out, "IHDR", header.toByteArray());
            chunk(out, "IDAT", raw.toByteArray());
            chunk(out, "IEND", new byte[0]);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        DataOutputStream d = new DataOutputStream(out);
        d.writeInt(data.length);
        byte[] typeBytes = type.getBytes("US-ASCII");
        d.write(typeBytes);
        d.write(data);
        CRC32 crc = new CRC32();
        crc.update(typeBytes);
        crc.update(data);
        d.writeInt((int) crc.getValue());
    }
}
