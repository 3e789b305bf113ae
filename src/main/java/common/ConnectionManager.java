/*
 * Builds JDBC connections for several database kinds. Each method loads a driver class by name,
 * which lets it register with DriverManager, then builds a URL from its arguments and asks
 * DriverManager for the connection. Overloads without a driver argument pass the matching
 * class-name constant to the fuller method. Every failure, from a missing driver class to a
 * refused connection, reaches the caller as an exception.
 */
package common;

import java.sql.Connection;
import java.sql.DriverManager;

public class ConnectionManager {
  public static final String ODBC_DRIVER="sun.jdbc.odbc.JdbcOdbcDriver";
  public static final String MYSQL_DRIVER="org.gjt.mm.mysql.Driver";
  public static final String SQL_SERVER_DRIVER="com.microsoft.sqlserver.jdbc.SQLServerDriver";
  public static final String SQLITE_DRIVER="org.sqlite.JDBC";

  public static Connection createODBCConnection(String ODBCSourceName,String user,String pass,String driver) throws Exception
  {
    // The source name is the ODBC data source name, so a source "sales" gives "jdbc:odbc:sales".
    String connectionUrl = "jdbc:odbc:"+ODBCSourceName;
    Class.forName(driver);
    return DriverManager.getConnection(connectionUrl, user, pass);
  }
  
  public static Connection createODBCConnection(String ODBCSourceName,String user,String pass) throws Exception{
    return createODBCConnection( ODBCSourceName, user, pass,ODBC_DRIVER);
  }
  
  public static Connection createSqlServerConnection(String serverName,String dbname,String user,String pass) throws Exception{
    String url = "jdbc:sqlserver://" + serverName + ";databaseName="+dbname;
    Class.forName(SQL_SERVER_DRIVER);
    return DriverManager.getConnection(url, user, pass);
  }
  
  public static Connection createAccessConnection(String filePath) throws Exception
  {
    // The URL names the .mdb ODBC driver and passes the file as DBQ, so no data source has to be
    // set up, and no user or password is sent.
    String connectionUrl = "jdbc:odbc:;"+
        "DRIVER=Microsoft Access Driver (*.mdb);"+
        "DBQ="+filePath;
    Class.forName(ODBC_DRIVER);
    return DriverManager.getConnection(connectionUrl);
  }

  public static Connection createMySqlConnection(String serverName,String dbname,String user,String pass,String driver) throws Exception{
    Class.forName(driver);
    String url = "jdbc:mysql://" + serverName + "/"+dbname;
    return DriverManager.getConnection(url, user, pass);
  }
  
  public static Connection createMySqlConnection(String serverName,String dbname,String user,String pass) throws Exception{
    return createMySqlConnection(serverName, dbname, user, pass, MYSQL_DRIVER);
  }
  
  public static Connection createSqliteConnection(String dbPath,String driver) throws Exception{
    Class.forName(driver);
    return DriverManager.getConnection("jdbc:sqlite:"+dbPath);
  }

  public static Connection createSqliteConnection(String dbPath) throws Exception{
    return createSqliteConnection(dbPath, ConnectionManager.SQLITE_DRIVER);
  }
}
