package app.cast;

import java.util.Arrays;

/** A builder for {@link ObjectList}s. */
public final class ObjectListBuilder extends BaseCollectionBuilder {
    public ObjectListBuilder() {
        super(4);
    }

    public final ObjectListBuilder add(Object element) {
        // throws on null
        element.getClass();
        int newSize = size + 1;
        Object[] current = this.elements;
        int length = current.length;
        if (length < newSize) {
            this.elements = Arrays.copyOf(current, CapacityHelper.grow(length, newSize));
            this.shared = false;
        } else if (this.shared) {
            // The array is shared with an already built list, so copy before writing.
            this.elements = current.clone();
            this.shared = false;
        }
        this.elements[size++] = element;
        return this;
    }

    public final ObjectList build() {
        shared = true;
        return ObjectList.fromArray(elements, size);
    }
}
