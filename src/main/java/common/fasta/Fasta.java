package common.fasta;

import java.util.LinkedHashSet;
import java.util.Set;

public class Fasta{
  private String name,sequence;
  
  public Fasta(final String name, final String sequence) {
    this.name=name;
    this.sequence=sequence;
    fix();
  }
  
  @Override
  public int hashCode() {
    // Name and sequence are joined and upper-cased, so records that equals matches share this hash.
    return (name+sequence).toUpperCase().hashCode();
  }
  
  public String getName() {
    return name;
  }

  public String getSeq() {
    return sequence;
  }

  @Override
  public boolean equals(Object obj) {
    return obj instanceof Fasta&&name.toUpperCase().equals(((Fasta)obj).name.toUpperCase())&&sequence.equals(((Fasta)obj).sequence);
  }
  
  private void fix(){
    sequence=sequence.toUpperCase();
    // Only the listed nucleotide letters and gaps remain: "acg t*-n" becomes "ACGT-N".
    sequence=sequence.replaceAll("[^ACGTURYKMSWBDHVN-]", "");
  }
  
  public Set<Integer> gaps(){
    Set<Integer> result = new LinkedHashSet<Integer>();
    for (int i = 0; i < sequence.length(); i++) {
      int gap=sequence.indexOf('-',i);
      if(gap>-1) result.add(gap);
    }
    return result;
  }
  
}
