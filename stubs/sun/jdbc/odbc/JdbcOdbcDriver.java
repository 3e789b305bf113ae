// Stand-in for the JDBC-ODBC bridge and its driver manager, which left the JDK with Java 8: a
// "jdbc:odbc:" URL that holds DBQ=<file> is handed on to the UCanAccess driver on that Access file,
// and a data source name to an H2 in-memory database of that name, kept while the JVM runs, with
// the caller's user and password.
package sun.jdbc.odbc;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import stubs.HandOnDriver;

public class JdbcOdbcDriver extends HandOnDriver {
  private static final Pattern FILE=Pattern.compile("(?i);DBQ=([^;]*)");

  static{
    register(new JdbcOdbcDriver());
  }

  protected String handOn(String url){
    if(!url.startsWith("jdbc:odbc:"))return null;
    Matcher m=FILE.matcher(url);
    if(m.find())return "jdbc:ucanaccess://"+m.group(1);
    return "jdbc:h2:mem:"+url.substring("jdbc:odbc:".length())+";DB_CLOSE_DELAY=-1";
  }
}
