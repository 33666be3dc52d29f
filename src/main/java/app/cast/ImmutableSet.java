package app.cast;

import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.Set;

public abstract class ImmutableSet extends ImmutableCollection implements Set {
    public transient ImmutableList asListCache;

    public static ImmutableSet construct(int n, Object... elements) {
        SingletonImmutableSet singletonImmutableSet;
        if (n != 0) {
            if (n == 1) {
                Object element = elements[0];
                element.getClass();
                singletonImmutableSet = new SingletonImmutableSet(element);
            } else {
                int tableSize = chooseTableSize(n);
                Object[] table = new Object[tableSize];
                int mask = tableSize - 1;
                int keepArray = 0;
                int hashSum = 0;
                int uniqueCount = 0;
                // Open-addressing table; duplicates are dropped and unique elements compacted in place.
                for (int index = 0; index < n; index++) {
                    Object obj = elements[index];
                    Checks.checkElement(obj, index);
                    int hashCode = obj.hashCode();
                    int smear = Hashing.smear(hashCode);
                    while (true) {
                        int slot = smear & mask;
                        Object existing = table[slot];
                        if (existing == null) {
                            elements[uniqueCount] = obj;
                            table[slot] = obj;
                            hashSum += hashCode;
                            uniqueCount++;
                            break;
                        } else if (existing.equals(obj)) {
                            break;
                        } else {
                            smear++;
                        }
                    }
                }
                Arrays.fill(elements, uniqueCount, n, (Object) null);
                if (uniqueCount == 1) {
                    Object element = elements[0];
                    element.getClass();
                    singletonImmutableSet = new SingletonImmutableSet(element);
                } else if (chooseTableSize(uniqueCount) < tableSize / 2) {
                    return construct(uniqueCount, elements);
                } else {
                    if (uniqueCount >= (elements.length >> 1) + (elements.length >> 2)) {
                        keepArray = 1;
                    }
                    return new RegularImmutableSet(keepArray != 0 ? elements : Arrays.copyOf(elements, uniqueCount), hashSum, table, mask, uniqueCount);
                }
            }
            return singletonImmutableSet;
        }
        return RegularImmutableSet.EMPTY;
    }

    public static ImmutableSet copyOf(Collection collection) {
        Object[] array = collection.toArray();
        return construct(array.length, array);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj != this) {
            if (!(obj instanceof ImmutableSet) || !isHashCodeFast() || !((ImmutableSet) obj).isHashCodeFast()) {
                if (obj != this) {
                    if (obj instanceof Set) {
                        Set set = (Set) obj;
                        try {
                            if (size() == set.size() && containsAll(set)) {
                                return true;
                            }
                        } catch (NullPointerException | ClassCastException unused) {
                        }
                    }
                    return false;
                }
                return true;
            } else if (hashCode() != obj.hashCode()) {
                return false;
            } else {
                if (obj != this) {
                    if (obj instanceof Set) {
                        Set set2 = (Set) obj;
                        try {
                            if (size() != set2.size()) {
                                return false;
                            }
                            return containsAll(set2);
                        } catch (NullPointerException unused) {
                            return false;
                        } catch (ClassCastException unused2) {
                            return false;
                        }
                    }
                    return false;
                }
                return true;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        return SetHashing.unorderedHashCode(this);
    }

    public boolean isHashCodeFast() {
        return false;
    }

    @Override // java.util.Collection, java.lang.Iterable
    public Iterator iterator() {
        return createIterator();
    }

    @Override
    public ImmutableList asList() {
        ImmutableList immutableList = this.asListCache;
        if (immutableList == null) {
            ImmutableList createAsList = createAsList();
            this.asListCache = createAsList;
            return createAsList;
        }
        return immutableList;
    }

    public ImmutableList createAsList() {
        Object[] array = toArray();
        ListSentinel listSentinel = ImmutableList.SENTINEL;
        return ImmutableList.asImmutableList(array, array.length);
    }

    public static ImmutableSet of() {
        return RegularImmutableSet.EMPTY;
    }

    public static int chooseTableSize(int size) {
        int max = Math.max(size, 2);
        if (max < 751619276) {
            int highestOneBit = Integer.highestOneBit(max - 1);
            do {
                highestOneBit += highestOneBit;
            } while (highestOneBit * 0.7d < max);
            return highestOneBit;
        }
        if (max < 1073741824) {
            return 1073741824;
        }
        throw new IllegalArgumentException("collection too large");
    }

    public abstract UnmodifiableIterator createIterator();
}
