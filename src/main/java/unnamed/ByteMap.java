/*
 * Keeps keys and values in parallel arrays filled from index 0 up to size, searched linearly, and
 * doubles both arrays when they are full.
 */
package unnamed;

/**
 * A small map from byte keys to objects.
 */
public final class ByteMap {
    public int size = 0;
    private byte[] keys = new byte[2];
    private Object[] values = new Object[2];

    public Object get(byte key) {
        for (int i = 0; i < size; i++) {
            if (keys[i] == key) {
                return values[i];
            }
        }
        return null;
    }

    public void put(byte key, Object value) {
        int i = 0;
        // Stops at the key's slot or at size, so an existing key is overwritten in place and a new
        // one is appended.
        while (i < size && keys[i] != key) {
            i++;
        }
        // Reached only when a new key meets full arrays; e.g. a third key at size 2 grows both
        // arrays to 4.
        if (i == keys.length) {
            byte[] newKeys = new byte[i * 2];
            Object[] newValues = new Object[i * 2];
            System.arraycopy(keys, 0, newKeys, 0, i);
            System.arraycopy(values, 0, newValues, 0, i);
            keys = newKeys;
            values = newValues;
        }
        keys[i] = key;
        values[i] = value;
        if (i == size) {
            size++;
        }
    }
}
