package common;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Path;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

public class ConnectionManagerTest {
  @TempDir
  Path dir;

  static void writeAndRead(Connection writer, Connection reader) throws Exception{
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
    c.createStatement().execute("DROP TABLE IF EXISTS items");
    writeAndRead(c, ConnectionManager.createMySqlConnection(server, db, user, pass, ConnectionManager.MYSQL_DRIVER));
  }
}
