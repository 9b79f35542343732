/*
 * Holds a sub-heading with its documents and optional nested sub-headings, ordered by its numeric
 * order. Both array getters sort the stored array in place and return that same array, so callers
 * get it in ascending order.
 */
package org.solvera.afp.afpbytopic;

import java.io.Serializable;
import java.util.Arrays;

public class SubHeading implements Comparable<SubHeading>, Serializable
{
	private static final long serialVersionUID = 1540489059115854611L;
	private String title;
	private int order;
	private Document[] documents;
	private SubHeading[] subHeadings;

	public SubHeading()
	{		
	}

	public SubHeading(final String title)
	{
	}

	public String getTitle() { return title; }
	public int getOrder()
	{
		return order;
	}

	public Document[] getDocuments()
	{
		if(documents != null)
			Arrays.sort(documents);
		return documents;
	}

	public SubHeading[] getSubHeadings() 
	{
		if(subHeadings != null)
			Arrays.sort(subHeadings);
		return subHeadings; 
	}
	@Override
	public String toString()
	{
		return getTitle();
	}
	public int compareTo(SubHeading another)
	{
		// Example: orders 2 and 5 give -1, so order 2 sorts first; equal orders give 0.
		return (getOrder() > another.getOrder() ? 1 : (getOrder() < another.getOrder() ? -1 : 0));
	}
}
