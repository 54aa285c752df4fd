// Stand-in for Tinkers' Construct's TinkerPage: the base of the Tinkers manual's page contents.
package slimeknights.tconstruct.library.book;

import slimeknights.mantle.client.book.data.content.PageContent;

public abstract class TinkerPage extends PageContent {
}
