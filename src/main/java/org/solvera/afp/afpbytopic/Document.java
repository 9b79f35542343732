/*
 * Holds one document's metadata as a serializable bean: the title, plain and restricted URLs,
 * restricted and external flags, date text and a sort order. Instances sort by order ascending.
 * toString returns the title, which is what the item-click analytics in DocumentsListActivity
 * records.
 */
package org.solvera.afp.afpbytopic;

import java.io.Serializable;

public class Document implements Comparable<Document>, Serializable
{
 
  private static final long serialVersionUID = 8582820069232909661L;
  private int id;
  private String title;
  private String restrictedUrl;
  private String url;
  private boolean restricted;
  private boolean external;
  private String date;
  private int order;
  
  public String getTitle()
  {
    return title;
  }
  
  public void setTitle(String value)
  {
    title = value;
  }
  
  public void setId(int value)
  {
    id= value;
  }
  public int getId()
  {
    return id;
  }
  public boolean isRestricted()
  {
    return restricted;
  }
  
  public void setRestricted(boolean value)
  {
    restricted = value;
  }
  
  public String getUrl()
  {
    return url;
  }
  
  public void setUrl(String value)
  {
    url = value;
  }  
  
  public String getDate()
  {
    return date;
  }
  
  public void setDate(String value)
  {
    date = value;
  }
  
  public boolean isExternal()
  {
    return external;
  }
  
  /**
   * Takes a boxed Boolean that is unboxed on assignment, so passing null throws
   * NullPointerException.
   */
  public void setExternal(Boolean value)
  {
    external = value;
  }  
  
  public int getOrder()
  {
    return order;
  }
  
  public void setOrder(int value)
  {
    order = value;
  }  
  
  @Override
  public String toString() {
      return getTitle();
  }
  public String getRestrictedUrl() {
      return restrictedUrl;
   }
  public void setRestrictedUrl(String value)
  {
    restrictedUrl = value;
  }
@Override
public int compareTo(Document another) {
    // Uses comparisons rather than subtraction, so orders far apart cannot overflow; for example,
    // 3 against 7 gives -1, and equal orders give 0.
    return getOrder() > another.getOrder() ? 1 : 
           getOrder() < another.getOrder() ? -1 : 0; 
}		  
}
