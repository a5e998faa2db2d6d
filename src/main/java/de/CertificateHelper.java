/*
 * Looks up one attribute in an X.509 certificate's subject DN string and checks whether its text
 * equals an expected value. A null certificate or an empty name or value gives false.
 */
package de;

import android.text.TextUtils;

import java.security.cert.X509Certificate;
import java.util.Locale;

public class CertificateHelper {

    /**
     * Checks whether the given field of the certificate's subject DN has the expected value.
     */
    public static boolean matchesSubjectField(X509Certificate x509Certificate, String name, String value) {
        if (x509Certificate == null || TextUtils.isEmpty(name) || TextUtils.isEmpty(value))
            return false;

        String subject = x509Certificate.getSubjectDN().getName();

        String retvalue = null;
        int begin, end;
        String upperSubject = subject.toUpperCase(Locale.getDefault());
        // Only the subject is uppercased, not the name, so only an uppercase name can match; e.g.
        // subject "CN=host, O=Org" with name "O" finds index 9 and yields "Org".
        begin = upperSubject.indexOf(name + "=");
        // A hit at index 0 is accepted as is; later hits must begin a field, so "NAME=" inside
        // another field's text is passed over and the search resumes after it.
        while (begin > 0 && !startsField(subject, begin))
            begin = upperSubject.indexOf(name + "=", begin + 1);
        if (begin == -1)
            retvalue = null;
        else {
            end = subject.indexOf(",", begin);
            if (end == -1)
                retvalue = subject.substring(begin + name.length() + 1);
            else
                retvalue = subject.substring(begin + name.length() + 1, end);
        }
        // The value runs to the next comma with no trimming, and the comparison is case-sensitive;
        // no match gives null and therefore false.
        return value.equals(retvalue);
    }

    private static boolean startsField(String subject, int index) {
        int i = index - 1;
        while (i >= 0 && subject.charAt(i) == ' ')
            i--;
        // True when only spaces lie between the match and either the start of the string or a ','
        // or '+' separator not preceded by a backslash.
        return i < 0 || ((subject.charAt(i) == ',' || subject.charAt(i) == '+') && (i == 0 || subject.charAt(i - 1) != '\\'));
    }

}
