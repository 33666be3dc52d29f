// Stand-in for the Gson optimizer's runtime (the generated readJson/writeJson bodies of the data
// classes take it): reads a JSON name and gives its index in the optimizer's field-name table. The
// table is generated with the optimized build and is not in the tree, so nothing implements this;
// Gson reads the data classes through their public fields.
package serialization;

import com.google.gson.stream.JsonReader;

import java.io.IOException;

public interface FieldIndexReader {
    int readIndex(JsonReader reader) throws IOException;
}
