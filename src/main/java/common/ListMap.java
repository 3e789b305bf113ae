/*
 * Maps each key, in insertion order, to a list of values. put2 creates the list on a key's first
 * value and appends after that, and the plain put is blocked.
 */
package common;

import java.util.LinkedHashMap;
import java.util.LinkedList;

public class ListMap<K,V> extends LinkedHashMap<K, LinkedList<V>>{ 
    
  public void put2(K k, V v){
    if(get(k)==null){
      LinkedList<V> list=new LinkedList<V>();
      list.add(v);
      super.put(k, list);
    }
    else get(k).add(v);
  }
  
  @Deprecated
  public LinkedList<V> put(K k, LinkedList<V> list) {
    throw new UnsupportedOperationException("This method should not be used in ListMaps");
  }
  
  public void put(K k, LinkedList<V> list, boolean replaceList){
    if(replaceList)super.put(k, list);
    else for(V v:list)put2(k, v);
  }
  
  public void remove_2(K k, V v){
    get(k).remove(v);
  }
  
  public void putAll(ListMap<K,V>map){
    for(K k:map.keySet()){
      // An absent key stores the other map's list object itself, so both maps share it.
      if(get(k)==null)put(k,map.get(k),true);
      else get(k).addAll(map.get(k));    
    }
  }
}
