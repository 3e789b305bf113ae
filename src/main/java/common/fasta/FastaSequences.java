/*
 * Holds the records that FastaReader reads from one file. Each constructor reads the file at once
 * and passes on any read or format error.
 */
package common.fasta;

import java.io.File;
import java.util.LinkedHashSet;
import java.util.Set;

public class FastaSequences {
  
  public final Set<Fasta> fastas=new LinkedHashSet<Fasta>();
  
  public FastaSequences(final String filePath)throws Exception{
    fastas.addAll(FastaReader.readFastas(filePath));
  }
  
  public FastaSequences(final File file)throws Exception{
    this(file.getPath());
  }

  public int size(){
    return fastas.size();
  }

  public static void main(String[] args) throws Exception{
    // Prints the record count of a fixed local file.
    FastaSequences fs=new FastaSequences("C:\\Users\\someone\\Desktop\\clustering2\\prova.txt");
    System.out.println(fs.size());
  }
}
