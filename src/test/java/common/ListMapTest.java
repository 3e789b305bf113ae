/*
 * Checks ListMap, which keeps a list of values per key. put2 appends one value, put with false
 * appends a list and with true replaces it, remove_2 removes one value, putAll appends the other
 * map's lists, and the plain two-argument put is refused.
 */
package common;

import static org.junit.jupiter.api.Assertions.*;

import java.util.LinkedList;
import java.util.List;

import org.junit.jupiter.api.Test;

public class ListMapTest {
  @Test
  public void keepsListsPerKey(){
    ListMap<String,Integer> m=new ListMap<String,Integer>();
    m.put2("a", 1);
    m.put2("a", 2);
    m.put("a", new LinkedList<Integer>(List.of(3)), false);
    assertEquals(List.of(1, 2, 3), m.get("a"));
    m.put("a", new LinkedList<Integer>(List.of(4)), true);
    assertEquals(List.of(4), m.get("a"));
    m.put("b", new LinkedList<Integer>(List.of(5, 6)), false);
    m.remove_2("b", 5);
    assertEquals(List.of(6), m.get("b"));

    ListMap<String,Integer> other=new ListMap<String,Integer>();
    other.put2("a", 7);
    other.put2("c", 8);
    m.putAll(other);
    // [4] plus the other map's [7] gives [4, 7].
    assertEquals(List.of(4, 7), m.get("a"));
    assertEquals(List.of(8), m.get("c"));
    assertEquals(List.of("a", "b", "c"), List.copyOf(m.keySet()));

    assertThrows(UnsupportedOperationException.class, () -> m.put("d", new LinkedList<Integer>()));
  }
}
