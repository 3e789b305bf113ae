// Stand-in for SQL Server and its JDBC driver, which these machines lack: a "jdbc:sqlserver:" URL
// is handed on to an H2 in-memory database named by its databaseName, in H2's MSSQLServer mode,
// kept while the JVM runs, with the caller's user and password.
package com.microsoft.sqlserver.jdbc;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import stubs.HandOnDriver;

public class SQLServerDriver extends HandOnDriver {
  private static final Pattern DATABASE=Pattern.compile("(?i);databaseName=([^;]*)");

  static{
    register(new SQLServerDriver());
  }

  protected String handOn(String url){
    if(!url.startsWith("jdbc:sqlserver:"))return null;
    Matcher m=DATABASE.matcher(url);
    return "jdbc:h2:mem:"+(m.find()?m.group(1):"")+";MODE=MSSQLServer;DB_CLOSE_DELAY=-1";
  }
}
