package serial;

import java.io.IOException;

/**
 * Write methods return a ValueWriter so calls can be chained.
 */
public interface ValueWriter {
   ValueWriter writeLong(SerialWriter field, long value) throws IOException;

   ValueWriter writeValue(SerialWriter field, Object value) throws IOException;
}
