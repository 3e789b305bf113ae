/*
 * Parses a FASTA file into Fasta records kept in file order. A line starting with '>' names the
 * sequence that follows, and its lines are joined until the next header or the end of the file.
 */
package common.fasta;

import java.io.BufferedReader;
import java.io.FileReader;
import java.util.LinkedHashSet;
import java.util.Set;

public class FastaReader{
  private final static String ERROR_MESSAGE="Error while reading fasta: ";
  
  public static Set<Fasta>readFastas(String filePath)throws Exception{
    Set<Fasta> result=new LinkedHashSet<Fasta>();
    try(BufferedReader br = new BufferedReader(new FileReader(filePath))){
    StringBuffer sequence = new StringBuffer();
    String name="";
    int l=1;
    boolean eof=false;
    Fasta f;
    String line = br.readLine();
		// The loop also runs once with line null, so the last sequence is stored before stopping.
		// An empty file gives an empty set.
		while (!eof) {
		  if (line != null && !line.startsWith(">")) {
		    if (name.length()==0)throw new Exception(ERROR_MESSAGE+"file must start with '>' to be valid");
		    else sequence.append(line);
		  } 
		  else{
		    if(line!=null) line = line.trim();
		    if (sequence.length() > 0) {
  	      if(name.length()==0) throw new Exception(ERROR_MESSAGE+"no name for the previous sequence (line "+l+")");
  	      else {
  	        f = new Fasta(name, sequence.toString());
  	        // Duplicates follow Fasta.equals: the same name ignoring case and the same cleaned
  	        // sequence.
  	        if(!result.add(f))throw new Exception(ERROR_MESSAGE+"duplicate sequence \""+name+"\"");
  	        sequence.setLength(0);
  	      }  	      
  	    }
  	    else if (name.length() > 0) {
  	      throw new Exception(ERROR_MESSAGE+"the sequence \""+name+"\" is empty");
  	    }
		    if(line!=null) name = line.substring(1);
		    else eof=true;
  	  }
		  l++;
			line = br.readLine();
		}
		return result;
    }
  }

}
