// Stand-in for ksoap2's serialization envelope (ksoap2 is not served by any registry): writes the
// request's body as XML and reads the reply's body into SoapObject / SoapPrimitive values.
package org.ksoap2.serialization;

import android.util.Xml;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Writes the outgoing SoapObject as an XML envelope string and parses the reply's Body into nested
 * SoapObject and SoapPrimitive values.
 */
public class SoapSerializationEnvelope extends SoapEnvelope {

    private static final String XSI = "http://www.w3.org/2001/XMLSchema-instance";

    /** .NET style: the children take the method's namespace and carry no xsi:type. */
    public boolean dotNet;

    public SoapSerializationEnvelope(int version) {
        super(version);
    }

    public void setOutputSoapObject(Object soapObject) {
        bodyOut = soapObject;
    }

    /** The reply's result: its single property, all of them when several, null when none. */
    public Object getResponse() throws SoapFault {
        if (bodyIn instanceof SoapFault) {
            throw (SoapFault) bodyIn;
        }
        if (!(bodyIn instanceof SoapObject)) {
            return bodyIn;
        }
        SoapObject result = (SoapObject) bodyIn;
        if (result.getPropertyCount() == 0) {
            return null;
        }
        if (result.getPropertyCount() == 1) {
            return result.getProperty(0);
        }
        // With several properties this stub returns an ArrayList, where ksoap2 returns a Vector,
        // so a cast of the result to Vector fails here.
        List<Object> all = new ArrayList<>();
        for (int i = 0; i < result.getPropertyCount(); i++) {
            all.add(result.getProperty(i));
        }
        return all;
    }

    public String write() {
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>");
        xml.append("<v:Envelope xmlns:i=\"").append(XSI).append("\" xmlns:d=\"http://www.w3.org/2001/XMLSchema\" xmlns:v=\"")
                .append(envelopeNamespace()).append("\"><v:Header /><v:Body>");
        if (bodyOut instanceof SoapObject) {
            writeObject(xml, (SoapObject) bodyOut);
        }
        return xml.append("</v:Body></v:Envelope>").toString();
    }

    private void writeObject(StringBuilder xml, SoapObject object) {
        xml.append('<').append(object.getName()).append(" xmlns=\"").append(escape(object.getNamespace())).append("\">");
        for (int i = 0; i < object.getPropertyCount(); i++) {
            PropertyInfo info = object.getPropertyInfo(i);
            Object value = info.getValue();
            if (value instanceof SoapObject) {
                writeObject(xml, (SoapObject) value);
                continue;
            }
            xml.append('<').append(info.getName());
            if (value == null) {
                xml.append(" i:nil=\"true\" />");
                continue;
            }
            // Every value is typed as a string here, whatever its class, where ksoap2 writes the
            // value's own type, such as d:int for an Integer.
            if (!dotNet) {
                xml.append(" i:type=\"d:string\"");
            }
            xml.append('>').append(escape(String.valueOf(value))).append("</").append(info.getName()).append('>');
        }
        xml.append("</").append(object.getName()).append('>');
    }

    public void read(InputStream in) throws Exception {
        XmlPullParser parser = Xml.newPullParser();
        parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, true);
        parser.setInput(in, "UTF-8");
        while (parser.next() != XmlPullParser.END_DOCUMENT) {
            if (parser.getEventType() == XmlPullParser.START_TAG && parser.getName().equals("Body")) {
                while (parser.next() != XmlPullParser.START_TAG) {
                    if (parser.getEventType() == XmlPullParser.END_TAG) {
                        bodyIn = null;
                        return;
                    }
                }
                Object body = readElement(parser);
                if (body instanceof SoapObject && ((SoapObject) body).getName().equals("Fault")) {
                    SoapObject fault = (SoapObject) body;
                    // Only the code and the string are kept, with no actor or detail as ksoap2's
                    // SoapFault has.
                    bodyIn = new SoapFault(String.valueOf(fault.getProperty("faultcode")), String.valueOf(fault.getProperty("faultstring")));
                } else {
                    bodyIn = body;
                }
                return;
            }
        }
        throw new SoapFault("Client", "no SOAP body in the reply");
    }

    private static Object readElement(XmlPullParser parser) throws Exception {
        String namespace = parser.getNamespace();
        String name = parser.getName();
        SoapObject object = null;
        StringBuilder text = new StringBuilder();
        while (parser.next() != XmlPullParser.END_TAG) {
            if (parser.getEventType() == XmlPullParser.START_TAG) {
                if (object == null) {
                    object = new SoapObject(namespace, name);
                }
                String child = parser.getName();
                object.addProperty(child, readElement(parser));
            } else if (parser.getEventType() == XmlPullParser.TEXT) {
                text.append(parser.getText());
            }
        }
        return object != null ? object : new SoapPrimitive(namespace, name, text.toString());
    }

    private static String escape(String text) {
        return text == null ? "" : text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
