// Stand-in for ksoap2's SOAP envelope (ksoap2 is not served by any registry): the version, the
// object sent in the body and the one read back from the reply's body.
package org.ksoap2;

public class SoapEnvelope {

    public static final int VER11 = 110;

    public static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";

    public final int version;
    public Object bodyOut;
    public Object bodyIn;

    public SoapEnvelope(int version) {
        this.version = version;
    }

    public String envelopeNamespace() {
        return ENV;
    }
}
