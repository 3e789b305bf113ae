/*
 * Checks each ConnectionManager factory by opening two connections to one database and then
 * writing through the first and reading through the second. Where an overload exists, the second
 * connection names the driver class. writeAndRead creates table items, inserts one row and expects
 * exactly that row back, so both connections must reach the same data. SQLite and Access use files
 * in a JUnit temporary folder, and MySQL takes its settings from properties or the environment.
 */
package common;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

import io.github.spannm.jackcess.Database.FileFormat;
import io.github.spannm.jackcess.DatabaseBuilder;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

public class ConnectionManagerTest {
  @TempDir
  Path dir;

  static void writeAndRead(Connection writer, Connection reader) throws Exception{
    // Closing an already closed JDBC connection does nothing, so access() may pass one connection
    // as both arguments.
    try(writer; reader){
      writer.createStatement().execute("CREATE TABLE items (name VARCHAR(20))");
      PreparedStatement ps=writer.prepareStatement("INSERT INTO items VALUES (?)");
      ps.setString(1, "first");
      ps.executeUpdate();
      ResultSet rs=reader.createStatement().executeQuery("SELECT name FROM items");
      assertTrue(rs.next());
      assertEquals("first", rs.getString(1));
      assertFalse(rs.next());
    }
  }

  private static String setting(String name, String def){
    // The system property wins, then the environment variable, then the default: setting("user",
    // "common") reads mysql.user, else MYSQL_USER, else returns "common".
    String v=System.getProperty("mysql."+name, System.getenv("MYSQL_"+name.toUpperCase()));
    return v==null?def:v;
  }

  @Test
  public void sqlite() throws Exception{
    String db=dir.resolve("test.db").toString();
    writeAndRead(ConnectionManager.createSqliteConnection(db),
        ConnectionManager.createSqliteConnection(db, ConnectionManager.SQLITE_DRIVER));
  }

  @Test
  public void mySql() throws Exception{
    String server=setting("server", "localhost"), db=setting("database", "common_test");
    String user=setting("user", "common"), pass=setting("password", "common");
    Connection c=ConnectionManager.createMySqlConnection(server, db, user, pass);
    // The MySQL database outlives the test, so a table left by an earlier run is dropped before
    // CREATE TABLE.
    c.createStatement().execute("DROP TABLE IF EXISTS items");
    writeAndRead(c, ConnectionManager.createMySqlConnection(server, db, user, pass, ConnectionManager.MYSQL_DRIVER));
  }

  @Test
  public void sqlServer() throws Exception{
    writeAndRead(ConnectionManager.createSqlServerConnection("localhost", "sales", "clerk", "secret"),
        ConnectionManager.createSqlServerConnection("localhost", "sales", "clerk", "secret"));
  }

  @Test
  public void odbc() throws Exception{
    Connection c=ConnectionManager.createODBCConnection("stock", "keeper", "secret");
    assertEquals("KEEPER", c.getMetaData().getUserName());
    writeAndRead(c, ConnectionManager.createODBCConnection("stock", "keeper", "secret", ConnectionManager.ODBC_DRIVER));
    // A driver class that cannot be loaded comes out as ClassNotFoundException.
    assertThrows(ClassNotFoundException.class,
        () -> ConnectionManager.createODBCConnection("stock", "keeper", "secret", "no.such.Driver"));
  }

  @Test
  public void access() throws Exception{
    File mdb=dir.resolve("test.mdb").toFile();
    // Creates an empty Access 2000 file so that the connection opens an existing database.
    DatabaseBuilder.create(FileFormat.V2000, mdb).close();
    Connection c=ConnectionManager.createAccessConnection(mdb.getPath());
    writeAndRead(c, c);
  }
}
