// Stand-in for ksoap2's HTTP transport (ksoap2 is not served by any registry): posts the envelope
// to the service URL with its SOAPAction and reads the reply into the envelope.
package org.ksoap2.transport;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapSerializationEnvelope;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Posts the envelope's XML with a quoted SOAPAction, buffers the whole reply and lets the envelope
 * parse it.
 */
public class HttpTransportSE {

    private final String url;
    public boolean debug;

    public HttpTransportSE(String url) {
        this.url = url;
    }

    public void call(String soapAction, SoapEnvelope envelope) throws IOException {
        SoapSerializationEnvelope soap = (SoapSerializationEnvelope) envelope;
        byte[] request = soap.write().getBytes(StandardCharsets.UTF_8);
        // Setting debug does nothing in this stub, while ksoap2 keeps the request and reply in
        // requestDump and responseDump.
        if (debug) {
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setRequestMethod("POST");
            connection.setConnectTimeout(20000);
            connection.setReadTimeout(20000);
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "text/xml;charset=utf-8");
            connection.setRequestProperty("SOAPAction", "\"" + (soapAction == null ? "" : soapAction) + "\"");
            OutputStream out = connection.getOutputStream();
            out.write(request);
            out.close();
            // A fault comes with status 500 and is read like any reply
            InputStream in = connection.getResponseCode() >= 400 ? connection.getErrorStream() : connection.getInputStream();
            if (in == null) {
                throw new IOException("HTTP " + connection.getResponseCode());
            }
            ByteArrayOutputStream reply = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) != -1; ) {
                reply.write(buffer, 0, n);
            }
            in.close();
            if (debug) {
            }
            try {
                soap.read(new ByteArrayInputStream(reply.toByteArray()));
            } catch (IOException e) {
                throw e;
            } catch (Exception e) {
                throw new IOException("bad SOAP reply: " + e.getMessage(), e);
            }
        } finally {
            connection.disconnect();
        }
    }
}
