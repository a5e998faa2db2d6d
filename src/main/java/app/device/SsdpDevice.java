/*
 * Describes a device found by SSDP discovery. The constructor pulls the LOCATION, SERVER, USN and
 * ST values from the raw response header, and parseDescription fills the model and manufacturer
 * fields from XML description text. Fields not yet filled stay null, and toString joins them all
 * into one pipe-separated log line.
 */
package app.device;

import java.io.StringReader;
import java.util.Locale;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

import app.config.util.Logger2;

public class SsdpDevice {

  public String hostAddress;

  public String responseBody;

  public String location;

  public String server;

  public String usn;

  public String searchTarget;

  public String manufacturer;

  public String manufacturerURL;

  public String modelDescription;

  public String modelName;

  public String modelNumber;

  public String modelURL;

  public String deviceType;

  public String serialNumber;

  public String presentationURL;

  public String friendlyName;

  public String udn;

  public String upc;

  public String getFriendlyName(){
    return this.friendlyName;
  }

  public String getModelName(){
    return this.modelName;
  }

  public String getModelNumber(){
    return this.modelNumber;
  }

  public String getManufacturer(){
    return this.manufacturer;
  }

  /**
   * Names are given in upper case with colon and space because extractHeader matches them against
   * an uppercased copy. A missing header gives an empty string.
   */
  public SsdpDevice(String hostAddress, String header) {
    super();
    this.hostAddress = hostAddress;
    this.location = SsdpDevice.extractHeader(header, "LOCATION: ");
    this.server = SsdpDevice.extractHeader(header, "SERVER: ");
    this.usn = SsdpDevice.extractHeader(header, "USN: ");
    this.searchTarget = SsdpDevice.extractHeader(header, "ST: ");
  }

  // Header names are matched case-insensitively; the value keeps its original case.
  public static String extractHeader(String header, String headerName) {
    String headerValue = "";
    String upperHeader = header.toUpperCase(Locale.US);
    // Requiring a newline first stops "ST: " from matching inside a longer name such as "XST: " or
    // inside another line's value.
    int headerIndex = upperHeader.indexOf("\n" + headerName);
    if (headerIndex != -1) {
      // Step past the newline so the index points at the name.
      headerIndex++;
    }
    // The header's first line has no newline before it, so it is checked apart and wins over a
    // later match.
    if (upperHeader.startsWith(headerName)) {
      headerIndex = 0;
    }
    // Only the first line starting with the name counts. The name must carry its colon and space,
    // as in "ST: ".
    if (headerIndex != -1) {
      // Indexes found in the uppercased copy are applied to the original text, which keeps the
      // value's case. For example, "ST: upnp:rootdevice\r\nUSN: x" with "ST: " gives start 4 and
      // end 19, so the value is "upnp:rootdevice".
      int valueStartIndex = headerIndex + headerName.length();
      int valueEndIndex = upperHeader.indexOf("\r\n", valueStartIndex);
      // With no CRLF after it, the value runs to the end of the text.
      if (valueEndIndex == -1) {
        valueEndIndex = header.length();
      }
      headerValue = header.substring(valueStartIndex, valueEndIndex);
    }
    return headerValue;
  }

  public final void parseDescription(String description) {
    try {
      XmlPullParserFactory pullParserFactory;
      pullParserFactory = XmlPullParserFactory.newInstance();
      XmlPullParser parser = pullParserFactory.newPullParser();
      // With namespaces off, getName returns names as written, so only unprefixed tags match the
      // checks below.
      parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);
      parser.setInput(new StringReader(description));
      boolean hasDevice = false;
      int eventType = parser.getEventType();
      while (eventType != XmlPullParser.END_DOCUMENT) {
        // Matching tags are read wherever they appear before a second device tag, not only inside
        // the first <device>.
        if (eventType == XmlPullParser.START_TAG) {
          String name = parser.getName();
          // only the first <device> element is read
          if ("device".equals(name)) {
            // A second device start tag, even one nested in the first device's list, stops
            // parsing, so the elements after it are never read.
            if (hasDevice) {
              break;
            }
            else {
              hasDevice = true;
            }
          }
          else if ("deviceType".equals(name)) {
            // nextText consumes the text and the end tag. An element holding child elements makes
            // it throw, which ends parsing but keeps the fields already set.
            this.deviceType = parser.nextText();
          }
          else if ("presentationURL".equals(name)) {
            this.presentationURL = parser.nextText();
          }
          else if ("friendlyName".equals(name)) {
            this.friendlyName = parser.nextText();
          }
          else if ("manufacturer".equals(name)) {
            this.manufacturer = parser.nextText();
          }
          else if ("manufacturerURL".equals(name)) {
            this.manufacturerURL = parser.nextText();
          }
          else if ("modelDescription".equals(name)) {
            this.modelDescription = parser.nextText();
          }
          else if ("modelName".equals(name)) {
            this.modelName = parser.nextText();
          }
          else if ("modelNumber".equals(name)) {
            this.modelNumber = parser.nextText();
          }
          else if ("modelURL".equals(name)) {
            this.modelURL = parser.nextText();
          }
          else if ("serialNumber".equals(name)) {
            this.serialNumber = parser.nextText();
          }
          else if ("UDN".equals(name)) {
            this.udn = parser.nextText();
          }
          else if ("UPC".equals(name)) {
            this.upc = parser.nextText();
          }
        }
        eventType = parser.next();
      }
      // The catch below logs any failure, so the method never throws.
      Logger2.logMessage(this.toString());
    } catch (Exception exception) {
      Logger2.logThrowable(exception);
    }
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append("|FriendlyName=").append(this.friendlyName);
    builder.append("|ModelName=").append(this.modelName);
    builder.append("|HostAddress=").append(this.hostAddress);
    builder.append("|Location=").append(this.location);
    builder.append("|Server=").append(this.server);
    builder.append("|USN=").append(this.usn);
    builder.append("|ST=").append(this.searchTarget);
    builder.append("|DeviceType=").append(this.deviceType);
    builder.append("|PresentationURL=").append(this.presentationURL);
    builder.append("|SerialNumber=").append(this.serialNumber);
    builder.append("|ModelURL=").append(this.modelURL);
    builder.append("|ModelNumber=").append(this.modelNumber);
    builder.append("|ModelDescription=").append(this.modelDescription);
    builder.append("|Manufacturer=").append(this.manufacturer);
    builder.append("|ManufacturerURL=").append(this.manufacturerURL);
    // BaseURL repeats the location value.
    builder.append("|BaseURL=").append(this.location);
    builder.append("|UDN=").append(this.udn);
    builder.append("|UPC=").append(this.upc);
    return builder.toString();
  }
}
