package lanranix;

import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Keeps one alias list per register. The order of the replace passes must follow REPLACEMENTS, so
 * that each list is paired with its register name.
 */
public class Aliases {
    
    private Vector accAliases = new Vector();
    private Vector r0Aliases = new Vector();
    private Vector r1Aliases = new Vector();
    private Vector r2Aliases = new Vector();
    private Vector r3Aliases = new Vector();
    private Vector r4Aliases = new Vector();
    private Vector r5Aliases = new Vector();
    private Vector r6Aliases = new Vector();
    private Vector r7Aliases = new Vector();
    
    // The order of the following elements must match *exactly* the elements
    // in the Strings listed above! (i.e., accAliases <-> "A")
    private static final String[] REPLACEMENTS = { "A", "R0", "R1", "R2",
        "R3", "R4", "R5", "R6", "R7" };

    /**
     * Adds an alias for the given register (A or R0 - R7).
     */
    public void addAlias( String to, String alias ) {

        // Register names are case-sensitive. An unknown name is ignored silently, and no duplicate
        // check is made here.
        if ( to.equals( "A" ) )
            accAliases.addElement( alias );
        else if ( to.equals( "R0" ) )
            r0Aliases.addElement( alias );
        else if ( to.equals( "R1" ) )
            r1Aliases.addElement( alias );
        else if ( to.equals( "R2" ) )
            r2Aliases.addElement( alias );
        else if ( to.equals( "R3" ) )
            r3Aliases.addElement( alias );
        else if ( to.equals( "R4" ) )
            r4Aliases.addElement( alias );
        else if ( to.equals( "R5" ) )
            r5Aliases.addElement( alias );
        else if ( to.equals( "R6" ) )
            r6Aliases.addElement( alias );
        else if ( to.equals( "R7" ) )
            r7Aliases.addElement( alias );
    }
    
    /**
     *  Returns true if the alias already exists within ANY of the Vectors.
     *  Otherwise returns false.
     */
    public boolean aliasAlreadyExists( String alias ) {
        
        if ( aliasAlreadyExists( accAliases, alias ) )
            return true;
        if ( aliasAlreadyExists( r0Aliases, alias ) )
            return true;
        if ( aliasAlreadyExists( r1Aliases, alias ) )
            return true;
        if ( aliasAlreadyExists( r2Aliases, alias ) )
            return true;
        if ( aliasAlreadyExists( r3Aliases, alias ) )
            return true;
        if ( aliasAlreadyExists( r4Aliases, alias ) )
            return true;
        if ( aliasAlreadyExists( r5Aliases, alias ) )
            return true;
        if ( aliasAlreadyExists( r6Aliases, alias ) )
            return true;
        if ( aliasAlreadyExists( r7Aliases, alias ) )
            return true;
        
        return false;  // not found in any Vector
    }
    
    /**
     * Uses an exact, case-sensitive comparison. An empty list returns false.
     */
    private boolean aliasAlreadyExists( Vector aliases, String alias ) {
        
        for ( int i = 0; i < aliases.size(); i++ ) {

            if ( alias.equals( aliases.elementAt( i ) ) )
                return true;
        }
        
        return false;  // didn't find it
    }
    
    /**
     *  Removes the given alias from the alias list of every register.
     */
    public void removePreviousAlias( String alias ) {
        
        removeAlias( accAliases, alias );
        removeAlias( r0Aliases, alias );
        removeAlias( r1Aliases, alias );
        removeAlias( r2Aliases, alias );
        removeAlias( r3Aliases, alias );
        removeAlias( r4Aliases, alias );
        removeAlias( r5Aliases, alias );
        removeAlias( r6Aliases, alias );
        removeAlias( r7Aliases, alias );
        
        // Once an alias is found, it is removed and removeAlias() returns
        // immediately, so we don't have to worry about it being removed twice.
    }
    
    /**
     * Only the first match in this list is removed, so a second copy of the same alias in one list
     * would remain.
     */
    private void removeAlias( Vector aliases, String alias ) {
        
        for ( int i = 0; i < aliases.size(); i++ ) {

            if ( alias.equals( aliases.elementAt( i ) ) ) {
            
                aliases.removeElementAt( i );
                return;
            }
        }
        
        // If we get here, then no alias matched
    }
    
    /**
     *  Replaces any aliases found on the line with the destination
     *  register names (e.g., "CAMERA" might be replaced with "R0").
     *  If not aliases are found, then the original line is returned.
     */
    public String replaceAlias( String line ) {
        
        // Each pass works on the previous pass's output. A token already turned into a register
        // name can therefore be replaced again by a later list that holds that name.
        String temp = replaceAlias( accAliases, line, 0 );
        temp = replaceAlias( r0Aliases, temp, 1 );
        temp = replaceAlias( r1Aliases, temp, 2 );
        temp = replaceAlias( r2Aliases, temp, 3 );
        temp = replaceAlias( r3Aliases, temp, 4 );
        temp = replaceAlias( r4Aliases, temp, 5 );
        temp = replaceAlias( r5Aliases, temp, 6 );
        temp = replaceAlias( r6Aliases, temp, 7 );
        temp = replaceAlias( r7Aliases, temp, 8 );
        
        return temp;
    }
    
    /**
     * index selects the register name in REPLACEMENTS, e.g. 1 gives "R0". The line is always
     * re-tokenized and rebuilt, so spacing changes even with no match: "MOV   A,R0" comes back as
     * "MOV A,R0".
     */
    private String replaceAlias( Vector aliases, String line, int index ) {
        
        Vector parts = breakUpLine( line );

        for ( int i = 0; i < aliases.size(); i++ ) {

            String alias = (String)aliases.elementAt( i );

            for ( int j = 0; j < parts.size(); j++ ) {
                
                String part = (String)parts.elementAt( j );
                String atSymbol;
                
                // Parts are never empty, since StringTokenizer returns no empty tokens, so
                // charAt(0) is in range. A leading @ is kept: "@CAMERA" becomes "@R0".
                if ( part.charAt( 0 ) == '@' )
                    atSymbol = "@";
                else
                    atSymbol = "";
                
                // Matches whole tokens only. An alias inside a longer token is left alone.
                if ( (atSymbol + alias).equals( part ) ) {

                    parts.setElementAt( atSymbol + REPLACEMENTS[index], j );
                }
            }
        }
        
        return rebuildLine( parts );
    }
    
    private Vector breakUpLine( String line ) {
        
        // First break line into tokens ...
        Vector v = new Vector();
        StringTokenizer st = new StringTokenizer( line );
                    
        int count = st.countTokens();
        // The count is taken once because countTokens() shrinks as nextToken() consumes tokens.
        for ( int i = 0; i < count; i++ ) {

            v.addElement( st.nextToken().trim() );
        }
        
        // ... next break any "," out of the tokens
        Vector parts = new Vector();
        
        for ( int i = 0; i < v.size(); i++ ) {
            
            String s = (String)v.elementAt( i );
            
            st = new StringTokenizer( s, "," );
            count = st.countTokens();
            
            for ( int j = 0; j < count; j++ ) {
            
                parts.addElement( st.nextToken().trim() );
                // A comma is added only between pieces, so "A,R0" gives A , R0. A comma at the
                // start or end of a token is not kept.
                if ( j < count-1 )
                    parts.addElement( "," );
            }
        }

        return parts;
    }

    /**
     * Words are joined by single spaces. A comma attaches to the preceding word, with no space
     * before or after it.
     */
    private String rebuildLine( Vector parts ) {

        String line = "";
        
        for ( int i = 0; i < parts.size(); i++ ) {
            
            String s = (String)parts.elementAt( i );
        
            if ( s.equals( "," ) ) {
                
                // The trim drops the space added after the previous word.
                line = line.trim() + ",";
            }
            if ( !s.equals( "," ) ) {
                
                line += s + " ";
            }
        }
        
        return line.trim();
    }
}
