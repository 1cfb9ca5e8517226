/*
 * Wraps the trimmed, non-empty entries of a comma list in an array with its count; get reads by
 * position and indexOf finds a name by equals, or gives -1.
 */
package unnamed;

/**
 * A fixed list of names, read from a comma list.
 */
public final class NameList {
    public final int count;
    public final Object[] names;

    public NameList(String list) {
        names = ConfigFile.splitList(list);
        count = names.length;
    }

    public Object get(int index) {
        return names[index];
    }

    public int indexOf(Object name) {
        for (int i = 0; i < count; i++) {
            if (names[i].equals(name)) {
                return i;
            }
        }
        return -1;
    }
}
