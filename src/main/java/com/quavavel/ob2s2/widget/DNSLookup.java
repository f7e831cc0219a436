/*
 * Sends a hand-built DNS query for a TXT record over UDP port 53 to each DNS server of the active
 * network in turn, and parses the first answer that carries one. getDnsTxt picks the servers,
 * query builds and sends the packet and waits up to 5 s, and parseTxt walks the reply with
 * skipName and u16. A server is tried only after the previous one returned nothing, so the worst
 * case is about 5 s per server.
 */
package com.quavavel.ob2s2.widget;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.LinkProperties;
import android.net.Network;

import com.example.obs.applibrary.application.BaseApplication;

import java.io.ByteArrayOutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Random;

/**
 * DNS TXT 记录查询: 通过系统当前网络的 DNS 服务器以 UDP 查询, 阻塞调用, 须在子线程运行
 */
public class DNSLookup {

    /**
     * 16 is the TXT record type code in DNS.
     */
    private static final int TYPE_TXT = 16;

    /**
     * 返回域名的第一条 TXT 记录, 查不到或出错返回 null
     */
    public String getDnsTxt(String domain) {
        try {
            ConnectivityManager cm = (ConnectivityManager) BaseApplication.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
            Network network = cm == null ? null : cm.getActiveNetwork();
            LinkProperties properties = network == null ? null : cm.getLinkProperties(network);
            if (properties == null) {
                return null;
            }
            List<InetAddress> servers = properties.getDnsServers();
            // Servers are tried in the order the network lists them, and the first non-null answer
            // wins.
            for (InetAddress server : servers) {
                String txt = query(server, domain);
                if (txt != null) {
                    return txt;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private String query(InetAddress server, String domain) {
        try (DatagramSocket socket = new DatagramSocket()) {
            socket.setSoTimeout(5000);
            // The server echoes the random id and parseTxt checks it, so a reply to some other
            // query is rejected.
            int id = new Random().nextInt(0xFFFF);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // header: id, flags (recursion desired), 1 question
            out.write(new byte[]{(byte) (id >> 8), (byte) id, 1, 0, 0, 1, 0, 0, 0, 0, 0, 0});
            // Each label is written as its byte length followed by its bytes; for example, "a.bc"
            // becomes 1 'a' 2 'b' 'c'.
            for (String label : domain.split("\\.")) {
                byte[] bytes = label.getBytes(StandardCharsets.UTF_8);
                out.write(bytes.length);
                out.write(bytes);
            }
            // The first 0 ends the name, followed by type 16 (TXT) and class 1 (IN), each as two
            // big-endian bytes.
            out.write(new byte[]{0, 0, TYPE_TXT, 0, 1});
            byte[] request = out.toByteArray();
            socket.send(new DatagramPacket(request, request.length, server, 53));
            byte[] buffer = new byte[4096];
            DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
            // receive blocks until a datagram arrives or the 5 s timeout throws, and a timeout
            // yields null below.
            socket.receive(packet);
            return parseTxt(buffer, packet.getLength(), id);
        } catch (Exception e) {
            // Timeouts, socket errors and any out-of-range read while parsing a malformed reply
            // all end here as null.
            return null;
        }
    }

    private String parseTxt(byte[] b, int length, int id) {
        // The reply needs a full 12-byte header, the matching id, and a zero response code in the
        // low four bits of byte 3.
        if (length < 12 || u16(b, 0) != id || (b[3] & 0x0F) != 0) {
            return null;
        }
        int questions = u16(b, 4);
        int answers = u16(b, 6);
        int pos = 12;
        for (int i = 0; i < questions; i++) {
            // Each echoed question is a name followed by a 2-byte type and a 2-byte class.
            pos = skipName(b, pos) + 4;
        }
        for (int i = 0; i < answers && pos + 10 <= length; i++) {
            pos = skipName(b, pos);
            int type = u16(b, pos);
            // After the name, an answer has type, class, a 4-byte TTL and a 2-byte data length, 10
            // bytes in all, so the length sits at offset 8.
            int dataLength = u16(b, pos + 8);
            pos += 10;
            if (type == TYPE_TXT) {
                StringBuilder text = new StringBuilder();
                int end = Math.min(pos + dataLength, length);
                // TXT data is a run of length-prefixed strings, joined here; for example, data 3
                // 'a' 'b' 'c' 2 'd' 'e' gives "abcde". Reads are clamped to the record's end and
                // to the packet length.
                while (pos < end) {
                    int n = b[pos] & 0xFF;
                    text.append(new String(b, pos + 1, Math.min(n, end - pos - 1), StandardCharsets.UTF_8));
                    pos += n + 1;
                }
                return text.toString();
            }
            // Answers of other types, such as CNAME, are skipped by their data length.
            pos += dataLength;
        }
        return null;
    }

    private int skipName(byte[] b, int pos) {
        while (true) {
            int n = b[pos] & 0xFF;
            if (n == 0) {
                return pos + 1;
            }
            // A length byte with its top two bits set marks a 2-byte compression pointer, which
            // ends the name in place; the pointer is not followed.
            if ((n & 0xC0) == 0xC0) {
                return pos + 2;
            }
            pos += n + 1;
        }
    }

    private int u16(byte[] b, int pos) {
        // Reads a big-endian unsigned 16-bit value from two bytes.
        return ((b[pos] & 0xFF) << 8) | (b[pos + 1] & 0xFF);
    }
}
