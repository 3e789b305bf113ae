/*
 * Checks FASTA reading against small files written to a temporary folder: record count, file
 * order, names and cleaned sequences, and the error message for each malformed case. It also
 * checks the Fasta record's gap positions and equality, and the count printed by the command entry
 * point.
 */
package common.fasta;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

public class FastaTest {
  @TempDir
  Path dir;

  private File write(String text) throws Exception{
    Path p=Files.createTempFile(dir, "seq", ".fasta");
    Files.writeString(p, text);
    return p.toFile();
  }

  @Test
  public void readsRecordsInFileOrder() throws Exception{
    // The first record's lines "acg t*" and "-ng" join into ACGT-NG: letters are upper-cased and
    // the space and '*' are dropped.
    File f=write(">one\nacg t*\n-ng\n>two\nTTTT\n>three\nca\n");
    FastaSequences fs=new FastaSequences(f);
    assertEquals(3, fs.size());
    List<Fasta> list=new ArrayList<Fasta>(fs.fastas);
    assertEquals("one", list.get(0).getName());
    assertEquals("ACGT-NG", list.get(0).getSeq());
    assertEquals("three", list.get(2).getName());
    assertEquals(fs.fastas, FastaReader.readFastas(f.getPath()));
  }

  @Test
  public void refusesMalformedFiles() throws Exception{
    // Text before the first '>', a header with no sequence in the middle or at the end, and a name
    // equal to an earlier one but for case are each refused.
    String[][] cases={
      {"text\n>a\nAC\n", "file must start with '>' to be valid"},
      {">a\n>b\nAC\n", "the sequence \"a\" is empty"},
      {">a\nAC\n>b\n", "the sequence \"b\" is empty"},
      {">a\nAC\n>A\nac\n", "duplicate sequence \"A\""}};
    for(String[] c:cases){
      File f=write(c[0]);
      Exception e=assertThrows(Exception.class, () -> new FastaSequences(f.getPath()));
      assertEquals("Error while reading fasta: "+c[1], e.getMessage());
    }
  }

  @Test
  public void recordCleansSequenceAndFindsGaps(){
    Fasta f=new Fasta("x", "ac-g* t-\n");
    assertEquals("AC-GT-", f.getSeq());
    // Gap positions index the cleaned sequence AC-GT-, where '-' sits at 2 and 5.
    assertEquals(Set.of(2, 5), f.gaps());
    assertTrue(new Fasta("x", "acgt").gaps().isEmpty());
    assertEquals(f, new Fasta("X", "AC-GT-"));
    assertNotEquals(f, new Fasta("x", "ACGT"));
    assertNotEquals(new Fasta("AB", "C"), new Fasta("A", "BC"));
    // "AB" and "B#" share the String hash code 2081 (65·31+66 and 66·31+35), yet the records are
    // unequal, so equality does not rest on hash codes.
    assertNotEquals(new Fasta("AB", "C"), new Fasta("B#", "C"));
    assertFalse(f.equals("x"));
  }

  @Test
  public void commandPrintsRecordCountOfFixedFile() throws Exception{
    // main reads this fixed path; the test writes two records there, captures System.out and
    // deletes the file in finally.
    File f=new File("C:\\Users\\someone\\Desktop\\clustering2\\prova.txt");
    PrintStream out=System.out;
    ByteArrayOutputStream buf=new ByteArrayOutputStream();
    try{
      Files.writeString(f.toPath(), ">a\nAC\n>b\nGT\n");
      System.setOut(new PrintStream(buf, true));
      FastaSequences.main(new String[0]);
    }finally{
      System.setOut(out);
      f.delete();
    }
    assertEquals("2", buf.toString().trim());
  }
}
