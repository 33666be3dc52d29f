// Stand-in for the Gson optimizer's runtime: writes the JSON name at an index of the optimizer's
// field-name table (not in the tree; see FieldIndexReader).
package serialization;

import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public interface FieldIndexWriter {
    void writeName(JsonWriter writer, int fieldIndex) throws IOException;
}
