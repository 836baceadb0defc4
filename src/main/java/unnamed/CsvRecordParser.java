/*
 * Parses a checksummed, comma-separated sentence given at construction and exposes the numbers
 * taken from it. The constructor stores its arguments and then runs parseFields. parseFields
 * checks the trailing checksum, splits the body and, on success, fills typeId and the two bounds.
 * valid ends up true only when every step succeeds. The getters only read state set during
 * construction, so an instance does not change after it is built.
 */
package unnamed;

import java.util.List;

class CsvRecordParser
  implements Controllable
{
  private boolean valid;
  public static String defaultValue = null;
  public int counter;
  private String header;
  private boolean flagged;
  private String label;
  private int count;
  private int offset;
  private String key;
  private char mode;
  private String data;
  private boolean parsed;
  private int typeId;
  private double lowerBound;
  private double upperBound;
  private List items;
  private boolean closed;
  private int position;
  private final boolean enabled;
  
  public CsvRecordParser(List items, String header, String key, String data)
  {
    this.enabled = false;
    this.valid = false;
    this.header = "";
    this.flagged = false;
    this.label = "";
    this.count = 0;
    this.offset = 0;
    this.key = "";
    this.mode = 'N';
    this.data = "";
    this.parsed = false;
    this.typeId = 1;
    this.lowerBound = 0.0D;
    this.upperBound = 0.0D;
    this.items = null;
    this.closed = false;
    this.position = 0;
    this.counter = 0;
    
    // The arguments replace the defaults before parsing, since parseFields reads data.
    this.items = items;
    this.header = header;
    this.key = key;
    this.data = data;
    

    parseFields();
  }
  
  // XOR over the characters between the first one and the trailing "*XX", compared with the hex suffix
  private boolean validateChecksum(String sentence)
  {
    boolean matches = false;
    
    // Null and strings of eight characters or fewer are rejected outright. For a 10-character
    // sentence j runs from 1 to 6, so index 0 and the final '*' plus its two hex digits are left
    // out of the XOR.
    if ((sentence != null) && (sentence.length() > 8))
    {

      int i = 0;
      for (int j = 1; j < sentence.length() - 3; j++) {
        i ^= sentence.charAt(j);
      }
      // Yields two lowercase hex digits, for example 10 becomes "0a". The suffix comparison
      // ignores case, so "0A" also matches.
      String checksum = String.format("%02x", i);
      

      if (checksum.equalsIgnoreCase(sentence.substring(sentence.length() - 2, sentence.length()))) {
        matches = true;
      }
    }
    return matches;
  }
  
  private void parseFields()
  {
    if (validateChecksum(this.data))
    {
      // Drops the three-character checksum suffix.
      String body = this.data.substring(0, this.data.length() - 3);
      

      // Counting commas gives the number of fields. Passing that count as the split limit keeps
      // trailing empty fields, so "a,b,," yields four fields instead of two.
      int i = 0;
      for (int k = 0; k < body.length(); k++) {
        if (body.charAt(k) == ',') {
          i++;
        }
      }
      i++;
      

      String[] fields = body.split(",", i);
      if (fields.length < 6) {
        return;
      }
      // Field 2 and the last three fields must be non-empty; the last one is checked but not
      // stored. A non-numeric value throws NumberFormatException out of the constructor.
      if ((!fields[2].equals("")) && (!fields[(fields.length - 3)].equals("")) && (!fields[(fields.length - 2)].equals("")) && (!fields[(fields.length - 1)].equals("")))
      {
        this.typeId = Integer.valueOf(fields[2]).intValue();
        this.lowerBound = Double.valueOf(fields[(fields.length - 3)]).doubleValue();
        this.upperBound = Double.valueOf(fields[(fields.length - 2)]).doubleValue();
        this.parsed = true;
      }
    }
    // A bad checksum, fewer than six fields or an empty required field leaves valid false and the
    // numbers at their defaults: typeId 1 and both bounds 0.0.
    this.valid = this.parsed;
  }
  


  public boolean isValid()
  {
    return this.valid;
  }
  
  public int getCount() {
    return this.count;
  }
  
  public String getLabel() {
    return this.label;
  }
  
  public double getLowerBound()
  {
    return this.lowerBound;
  }
  
  public double getUpperBound()
  {
    return this.upperBound;
  }
}
