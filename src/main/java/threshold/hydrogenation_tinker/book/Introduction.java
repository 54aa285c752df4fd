/*
 * Adds one text page from introduction/introduction.json, labelled "Introduction", under a listing
 * titled from the introduction key in the hydrogenation_tinker section.
 */
package threshold.hydrogenation_tinker.book;

import java.util.Collections;
import java.util.List;

public class Introduction extends DataTransformer {

	public static final String SECTION_NAME = "hydrogenation_tinker";
	public static final List<String[]> NAMES = Collections.singletonList(new String[]{"text","introduction/introduction.json","Introduction"});

	public Introduction() {
		super(NAMES,SECTION_NAME,"introduction");
	}

}
