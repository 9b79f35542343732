/*
 * Holds one top-level topic with its sub-headings and sorts topics by title without regard to
 * case, so "apple" comes before "Banana". getSubHeadings sorts the stored array in place by each
 * sub-heading's order before returning it.
 */
package org.solvera.afp.afpbytopic;

import java.io.Serializable;
import java.util.Arrays;

	public class TopicModule implements Comparable<TopicModule>, Serializable
	{
		private static final long serialVersionUID = -7567169986179866042L;
		private String title;
		private SubHeading[] subHeadings;
		@Override
		public String toString()
		{
			return getTitle();
		}

		public SubHeading[] getSubHeadings()
		{
			if(subHeadings != null)
				Arrays.sort(subHeadings);
			return subHeadings;
		}

		public String getTitle() { return title; }

		public int compareTo(TopicModule another)
		{
			return getTitle().compareToIgnoreCase(another.getTitle());
		}
	}
