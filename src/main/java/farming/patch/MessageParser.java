/*
 * Declares an empty class with no fields or methods.
 */
package farming.patch;

public class MessageParser
{
}
