/* Stand-in for Google Analytics' configuration parser (not served): reads the name and text of
   each element of an XML resource, or null when it can't be read. */
package gacore;

import android.content.Context;
import android.content.res.XmlResourceParser;

import org.xmlpull.v1.XmlPullParser;

public final class GaXmlParser {
    private final Context context;

    public GaXmlParser(Context context) {
        this.context = context;
    }

    public GaConfigResource parse(int resId) {
        GaConfigResource config = new GaConfigResource();
        try (XmlResourceParser parser = context.getResources().getXml(resId)) {
            String name = null;
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG) {
                    name = parser.getAttributeValue(null, "name");
                } else if (event == XmlPullParser.TEXT && name != null) {
                    config.values.put(name, parser.getText().trim());
                    name = null;
                }
            }
            return config;
        } catch (Exception e) {
            return null;
        }
    }
}
