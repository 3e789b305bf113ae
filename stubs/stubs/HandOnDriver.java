// Stand-in support, not a real driver: the part that the stand-in JDBC drivers of this folder share.
// Each subclass turns the URLs it accepts into the URL of a real driver that does the work.
package stubs;

import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.DriverPropertyInfo;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.util.Properties;
import java.util.logging.Logger;

public abstract class HandOnDriver implements Driver {
  /** Registers a stand-in with DriverManager when its class is loaded. */
  protected static void register(Driver driver){
    try{
      DriverManager.registerDriver(driver);
    }catch(SQLException e){
      throw new ExceptionInInitializerError(e);
    }
  }

  /** The real driver's URL for the given one, or null when this driver does not accept it. */
  protected abstract String handOn(String url);

  public Connection connect(String url, Properties info) throws SQLException{
    String target=handOn(url);
    return target==null?null:DriverManager.getConnection(target, info);
  }

  public boolean acceptsURL(String url){
    return handOn(url)!=null;
  }

  public DriverPropertyInfo[] getPropertyInfo(String url, Properties info){
    return new DriverPropertyInfo[0];
  }

  public int getMajorVersion(){
    return 1;
  }

  public int getMinorVersion(){
    return 0;
  }

  public boolean jdbcCompliant(){
    return false;
  }

  public Logger getParentLogger() throws SQLFeatureNotSupportedException{
    throw new SQLFeatureNotSupportedException();
  }
}
