/*
 * Supplies hard-coded football squads as lists of name and position pairs, keyed by a numeric team
 * id. The public getSquad dispatches on the id to one of eight private builder methods. Each
 * builder allocates a new list, appends one CustomSquad per player in fixed block order
 * (goalkeepers, then defenders, midfielders and forwards), and returns it. The class has no
 * fields, so calls do not depend on each other or on their order, and every call rebuilds its list
 * from scratch instead of caching it. Ids outside the eight known values produce null.
 */
package com.app.myfutball.myfutball.utils;

import com.app.myfutball.myfutball.model.CustomSquad;

import java.util.ArrayList;

/**
 * Holds no state, so every instance returns the same results and a caller can create one wherever
 * it needs a squad without sharing it.
 */
public class ConstantSquad {

    /**
     * Maps a team id to its squad by plain equality checks against the eight consecutive ids 4520
     * through 4527. The branch order does not follow the order the builders are declared in: 4524
     * goes to kerala() and 4527 goes to pune(), yet pune() is declared first. Each match returns a
     * newly built list, so a caller may sort, filter or append to it without affecting later
     * calls. Each call costs one list plus about two dozen CustomSquad objects, with no caching.
     */
    public ArrayList<CustomSquad> getSquad(int team_id) {

        // Team ids as used by the ISL league data
        if (team_id == 4520) {
            return kolkata();
        } else if (team_id == 4521) {
            return chennaiyin();
        } else if (team_id == 4522) {
            return delhi();
        } else if (team_id == 4523) {
            return goa();
        } else if (team_id == 4524) {
            return kerala();
        } else if (team_id == 4525) {
            return mumbai();
        } else if (team_id == 4526) {
            return northEast();
        } else if (team_id == 4527) {
            // 4527 is the highest id handled, so adding a team takes both a new branch here and a
            // new builder method.
            return pune();
        }

        // Any other id, including 0 or a negative value, falls through to null rather than an
        // empty list, so callers must null-check before iterating or calling size().
        return null;
    }

    /**
     * Builds the squad for id 4520: 3 goalkeepers, 8 defenders, 11 midfielders and 3 forwards, 25
     * entries in total. Each CustomSquad takes the display name first and a lowercase position
     * word second. The position strings are typed out on every entry, so any code that groups
     * players by position depends on these exact spellings.
     */
    private ArrayList<CustomSquad> kolkata() {

        //Squad of team Kolkata
        ArrayList<CustomSquad> isl_1 = new ArrayList<CustomSquad>();

        // Entries are appended block by block, so list order runs from goalkeepers to forwards;
        // within each block in this method the names run alphabetically by first name.
        isl_1.add(new CustomSquad("Dani Mallo", "goalkeeper"));
        isl_1.add(new CustomSquad("Debjit Majumder", "goalkeeper"));
        isl_1.add(new CustomSquad("Shilton Paul", "goalkeeper"));

        isl_1.add(new CustomSquad("Arnab Mondal", "defender"));
        isl_1.add(new CustomSquad("Jose Luis Espinosa Arroyo", "defender"));
        isl_1.add(new CustomSquad("Keegan Pereira", "defender"));
        isl_1.add(new CustomSquad("Kinshuk Debnath", "defender"));
        isl_1.add(new CustomSquad("Pablo Gallardo", "defender"));
        isl_1.add(new CustomSquad("Prabir Das", "defender"));
        isl_1.add(new CustomSquad("Pritam Kotal", "defender"));
        isl_1.add(new CustomSquad("Robert Lalthlamuana", "defender"));

        isl_1.add(new CustomSquad("Abinash Ruidas", "midfielder"));
        isl_1.add(new CustomSquad("Bidyananda Singh", "midfielder"));
        isl_1.add(new CustomSquad("Bikash Jairu", "midfielder"));
        isl_1.add(new CustomSquad("Bikramjit Singh", "midfielder"));
        isl_1.add(new CustomSquad("Borja Fernandez", "midfielder"));
        isl_1.add(new CustomSquad("Javier Lara Grande", "midfielder"));
        isl_1.add(new CustomSquad("Jewel Raja Shaikh", "midfielder"));
        isl_1.add(new CustomSquad("Lalrindika Ralte", "midfielder"));
        isl_1.add(new CustomSquad("Ofentse Nato", "midfielder"));
        isl_1.add(new CustomSquad("Sameehg Doutie", "midfielder"));
        isl_1.add(new CustomSquad("Stephen Paul Pearson", "midfielder"));

        // Forward block: 3 goalkeepers plus 8 defenders plus 11 midfielders make 22 entries before
        // it, so the forwards sit at indices 22 to 24.
        isl_1.add(new CustomSquad("Helder Postiga", "forward"));
        isl_1.add(new CustomSquad("Iain Hume", "forward"));
        isl_1.add(new CustomSquad("Juan Belencoso", "forward"));

        // The list is not stored anywhere in this class, so the caller owns it.
        return isl_1;
    }

    /**
     * Builds the squad for id 4521: 3 goalkeepers, 8 defenders, 8 midfielders and 6 forwards, 25
     * entries.
     */
    private ArrayList<CustomSquad> chennaiyin() {

        //Squad of team Chennaiyin
        ArrayList<CustomSquad> isl_2 = new ArrayList<CustomSquad>();

        isl_2.add(new CustomSquad("Duwayne Kerr", "goalkeeper"));
        isl_2.add(new CustomSquad("Karanjit Singh", "goalkeeper"));
        isl_2.add(new CustomSquad("Pawan Kumar", "goalkeeper"));

        isl_2.add(new CustomSquad("Abhishek Das", "defender"));
        isl_2.add(new CustomSquad("Bernard Mendy", "defender"));
        isl_2.add(new CustomSquad("Eder Monteiro Fernandes", "defender"));
        isl_2.add(new CustomSquad("Eli Sabia", "defender"));
        isl_2.add(new CustomSquad("Jerry Lalrinzuala", "defender"));
        isl_2.add(new CustomSquad("John Arne Riise", "defender"));
        isl_2.add(new CustomSquad("Mehrajuddin Wadoo", "defender"));
        isl_2.add(new CustomSquad("Nallappan Mohanraj", "defender"));

        isl_2.add(new CustomSquad("Baljit Sahni", "midfielder"));
        isl_2.add(new CustomSquad("Dhanpal Ganesh", "midfielder"));
        isl_2.add(new CustomSquad("Hans Mulder", "midfielder"));
        isl_2.add(new CustomSquad("Harmanjot Khabra", "midfielder"));
        isl_2.add(new CustomSquad("Manuele Blasi", "midfielder"));
        isl_2.add(new CustomSquad("Raphael Augusto", "midfielder"));
        isl_2.add(new CustomSquad("Siam Hanghal", "midfielder"));
        isl_2.add(new CustomSquad("Thoi Singh", "midfielder"));

        isl_2.add(new CustomSquad("Davide Succi", "forward"));
        isl_2.add(new CustomSquad("Jayesh Rane", "forward"));
        isl_2.add(new CustomSquad("Jeje Lalpekhlua", "forward"));
        isl_2.add(new CustomSquad("Macpherlin Dudu Omagbemi", "forward"));
        isl_2.add(new CustomSquad("Maurizio Peluso", "forward"));
        isl_2.add(new CustomSquad("Uttam Rai", "forward"));

        return isl_2;
    }

    /**
     * Builds the squad for id 4522: 3 goalkeepers, 9 defenders, 7 midfielders and 6 forwards, 25
     * entries. The local name isl_2 recurs in every builder after kolkata(), but each is a
     * separate local, so no list is shared between methods.
     */
    private ArrayList<CustomSquad> delhi() {

        //Squad of team Delhi
        ArrayList<CustomSquad> isl_2 = new ArrayList<CustomSquad>();

        isl_2.add(new CustomSquad("Antonio Doblas Santana", "goalkeeper"));
        isl_2.add(new CustomSquad("Sanjiban Ghosh", "goalkeeper"));
        isl_2.add(new CustomSquad("Soram Poirei", "goalkeeper"));

        isl_2.add(new CustomSquad("Anas Edathodika", "defender"));
        isl_2.add(new CustomSquad("Chinglesana Konsham Singh", "defender"));
        isl_2.add(new CustomSquad("David Addy", "defender"));
        isl_2.add(new CustomSquad("Ibrahima Niasse", "defender"));
        isl_2.add(new CustomSquad("Lalchhawnkima", "defender"));
        isl_2.add(new CustomSquad("Lalruattara", "defender"));
        isl_2.add(new CustomSquad("Ruben Gonzalez Rocha", "defender"));
        isl_2.add(new CustomSquad("Rupert Nongrum", "defender"));
        isl_2.add(new CustomSquad("Souvik Chakraborty", "defender"));

        isl_2.add(new CustomSquad("Bruno Pelissari", "midfielder"));
        isl_2.add(new CustomSquad("Denson Devadas", "midfielder"));
        isl_2.add(new CustomSquad("Emerson Gomes De Moura", "midfielder"));
        isl_2.add(new CustomSquad("Florent Malouda", "midfielder"));
        isl_2.add(new CustomSquad("Malsawmzuala", "midfielder"));
        isl_2.add(new CustomSquad("Marcos Tebar", "midfielder"));
        isl_2.add(new CustomSquad("Milan Singh", "midfielder"));

        isl_2.add(new CustomSquad("Amoes Do", "forward"));
        isl_2.add(new CustomSquad("Arjun Tudu", "forward"));
        isl_2.add(new CustomSquad("Badara Badji", "forward"));
        isl_2.add(new CustomSquad("Kean Lewis", "forward"));
        isl_2.add(new CustomSquad("Marcelo Leite Pereira", "forward"));
        isl_2.add(new CustomSquad("Richard Gadze", "forward"));

        return isl_2;
    }

    /**
     * Builds the squad for id 4523: 3 goalkeepers, 10 defenders, 7 midfielders and 4 forwards, 24
     * entries. That is one fewer than most squads, so code must not assume a fixed squad size.
     */
    private ArrayList<CustomSquad> goa() {

        //Squad of team Goa
        ArrayList<CustomSquad> isl_2 = new ArrayList<CustomSquad>();

        isl_2.add(new CustomSquad("Laxmikanth Kattimani", "goalkeeper"));
        isl_2.add(new CustomSquad("Subhasish Roy Chowdhury", "goalkeeper"));
        isl_2.add(new CustomSquad("Sukhdev Patil", "goalkeeper"));

        isl_2.add(new CustomSquad("Debabrata Roy", "defender"));
        isl_2.add(new CustomSquad("Denzil Michael Franco", "defender"));
        isl_2.add(new CustomSquad("Fulganco Cardozo", "defender"));
        isl_2.add(new CustomSquad("Gregory Arnolin", "defender"));
        isl_2.add(new CustomSquad("Keenan Almeida", "defender"));
        isl_2.add(new CustomSquad("Luciano Sobrosa", "defender"));
        isl_2.add(new CustomSquad("Lucio", "defender"));
        isl_2.add(new CustomSquad("Rafael Dumas", "defender"));
        isl_2.add(new CustomSquad("Raju Gaikwad", "defender"));
        isl_2.add(new CustomSquad("Sanjay Balmuchu", "defender"));

        isl_2.add(new CustomSquad("Joffre Mateu Gonzalez", "midfielder"));
        isl_2.add(new CustomSquad("Mandar Rao Dessai", "midfielder"));
        isl_2.add(new CustomSquad("Pratesh Shirodkar", "midfielder"));
        isl_2.add(new CustomSquad("Richarlyson Felisbino", "midfielder"));
        isl_2.add(new CustomSquad("Romeo Fernandes", "midfielder"));
        isl_2.add(new CustomSquad("Sahil Tavora", "midfielder"));
        isl_2.add(new CustomSquad("Trindade Goncalves", "midfielder"));

        isl_2.add(new CustomSquad("Julio Cesar", "forward"));
        isl_2.add(new CustomSquad("Rafael Coelho Luiz", "forward"));
        isl_2.add(new CustomSquad("Reinaldo Da Cruz Oliveira", "forward"));
        isl_2.add(new CustomSquad("Robin Singh", "forward"));


        return isl_2;
    }

    /**
     * Builds the squad for id 4527: 3 goalkeepers, 9 defenders, 9 midfielders and 4 forwards, 25
     * entries.
     */
    private ArrayList<CustomSquad> pune() {

        //Squad of team Pune
        ArrayList<CustomSquad> isl_2 = new ArrayList<CustomSquad>();

        isl_2.add(new CustomSquad("Apoula Edima Edel Bete", "goalkeeper"));
        isl_2.add(new CustomSquad("Arindam Bhattacharya", "goalkeeper"));
        isl_2.add(new CustomSquad("Vishal Kaith", "goalkeeper"));

        isl_2.add(new CustomSquad("Andre Bikey", "defender"));
        isl_2.add(new CustomSquad("Augustine Melwyn Fernandes", "defender"));
        isl_2.add(new CustomSquad("Dharmaraj Ravanan", "defender"));
        isl_2.add(new CustomSquad("Eduardo Ferreira", "defender"));
        isl_2.add(new CustomSquad("Gouramangi Singh Moirangthem", "defender"));
        isl_2.add(new CustomSquad("Narayan Das", "defender"));
        isl_2.add(new CustomSquad("Rahul Shankar Bheke", "defender"));
        isl_2.add(new CustomSquad("Yumnam Raju", "defender"));
        isl_2.add(new CustomSquad("Zodingliana Ralte", "defender"));

        isl_2.add(new CustomSquad("Arata Izumi", "midfielder"));
        isl_2.add(new CustomSquad("Bruno Herrero Arias", "midfielder"));
        isl_2.add(new CustomSquad("Francis Fernandes", "midfielder"));
        isl_2.add(new CustomSquad("Jonatan Lucca", "midfielder"));
        isl_2.add(new CustomSquad("Lenny Rodrigues", "midfielder"));
        isl_2.add(new CustomSquad("Manish Maithani", "midfielder"));
        isl_2.add(new CustomSquad("Momar Ndoye", "midfielder"));
        isl_2.add(new CustomSquad("Pitu", "midfielder"));
        isl_2.add(new CustomSquad("Sanju Pradhan", "midfielder"));

        isl_2.add(new CustomSquad("Anibal Zurdo Rodriguez", "forward"));
        isl_2.add(new CustomSquad("Eidur Gudjohnsen", "forward"));
        isl_2.add(new CustomSquad("Gustavo Oberman", "forward"));
        isl_2.add(new CustomSquad("Jesus Rodriguez Tato", "forward"));


        return isl_2;
    }

    /**
     * Builds the squad for id 4524: 4 goalkeepers, 5 defenders, 7 midfielders and 9 forwards, 25
     * entries. It is the only builder with four goalkeepers and has the most forwards, so block
     * sizes differ per team and position boundaries cannot be found from fixed indices.
     */
    private ArrayList<CustomSquad> kerala() {

        //Squad of team Kerala
        ArrayList<CustomSquad> isl_2 = new ArrayList<CustomSquad>();

        isl_2.add(new CustomSquad("Graham Stack", "goalkeeper"));
        isl_2.add(new CustomSquad("Kunal Sawant", "goalkeeper"));
        isl_2.add(new CustomSquad("Mohammad Ansari", "goalkeeper"));
        isl_2.add(new CustomSquad("Sandip Nandy", "goalkeeper"));

        // Because there are four goalkeepers here, the defender block starts at index 4 rather
        // than 3 as in most other squads.
        isl_2.add(new CustomSquad("Aaron Hughes", "defender"));
        isl_2.add(new CustomSquad("Cedric Hengbart", "defender"));
        isl_2.add(new CustomSquad("Gurwinder Singh", "defender"));
        isl_2.add(new CustomSquad("Pratik Chaudhari", "defender"));
        isl_2.add(new CustomSquad("Sandesh Jhingan", "defender"));

        isl_2.add(new CustomSquad("Azrack Mahamat", "midfielder"));
        isl_2.add(new CustomSquad("Didier Boris Kadio", "midfielder"));
        isl_2.add(new CustomSquad("Elhadji Ndoye", "midfielder"));
        isl_2.add(new CustomSquad("Ishfaq Ahmed", "midfielder"));
        isl_2.add(new CustomSquad("Josu Currais", "midfielder"));
        isl_2.add(new CustomSquad("Mehtab Hossain", "midfielder"));
        isl_2.add(new CustomSquad("Vinit Rai", "midfielder"));

        isl_2.add(new CustomSquad("Antonio German", "forward"));
        isl_2.add(new CustomSquad("Duckens Nazon", "forward"));
        isl_2.add(new CustomSquad("Farukh Chaudhary", "forward"));
        isl_2.add(new CustomSquad("Kervens Belfort", "forward"));
        isl_2.add(new CustomSquad("Michael Chopra", "forward"));
        isl_2.add(new CustomSquad("Mohammed Rafi", "forward"));
        isl_2.add(new CustomSquad("Mohammed Rafique", "forward"));
        isl_2.add(new CustomSquad("Prasanth Karuthadathkuni", "forward"));
        isl_2.add(new CustomSquad("Thongkoisiem Haokip", "forward"));


        return isl_2;
    }

    /**
     * Builds the squad for id 4525: 2 goalkeepers, 9 defenders, 11 midfielders and 2 forwards, 24
     * entries. It has the fewest goalkeepers and forwards of all eight squads.
     */
    private ArrayList<CustomSquad> mumbai() {

        //Squad of team Mumbai
        ArrayList<CustomSquad> isl_2 = new ArrayList<CustomSquad>();

        isl_2.add(new CustomSquad("Albino Gomes ", "goalkeeper"));
        isl_2.add(new CustomSquad("Roberto Volpato Neto", "goalkeeper"));

        isl_2.add(new CustomSquad("Aiborlang Khongjee", "defender"));
        isl_2.add(new CustomSquad("Anwar Ali", "defender"));
        isl_2.add(new CustomSquad("Ashutosh Mehta", "defender"));
        isl_2.add(new CustomSquad("Facundo Cardozo", "defender"));
        isl_2.add(new CustomSquad("Gerson Vieira", "defender"));
        isl_2.add(new CustomSquad("Lalchhuanmawia Fanai", "defender"));
        isl_2.add(new CustomSquad("Lalhmangaihsanga Ralte", "defender"));
        isl_2.add(new CustomSquad("Lucian Goian", "defender"));
        isl_2.add(new CustomSquad("Munmun Timothy Lugun", "defender"));

        isl_2.add(new CustomSquad("Boithang Haokip", "midfielder"));
        isl_2.add(new CustomSquad("David Lalrinmuana", "midfielder"));
        isl_2.add(new CustomSquad("Jackichand Singh", "midfielder"));
        isl_2.add(new CustomSquad("Krisztian Vadocz", "midfielder"));
        isl_2.add(new CustomSquad("Leo Costa", "midfielder"));
        isl_2.add(new CustomSquad("Matias Defederico", "midfielder"));
        isl_2.add(new CustomSquad("Otacilio Brito Alves", "midfielder"));
        isl_2.add(new CustomSquad("Pronay Halder", "midfielder"));
        isl_2.add(new CustomSquad("Rakesh Oram", "midfielder"));
        isl_2.add(new CustomSquad("Sehnaj Singh", "midfielder"));
        isl_2.add(new CustomSquad("Sony Norde", "midfielder"));

        // 2 goalkeepers plus 9 defenders plus 11 midfielders make 22 entries before this block, so
        // the two forwards sit at indices 22 and 23.
        isl_2.add(new CustomSquad("Diego Forlan", "forward"));
        isl_2.add(new CustomSquad("Gaston Sangoy", "forward"));


        return isl_2;
    }

    /**
     * Builds the squad for id 4526: 3 goalkeepers, 7 defenders, 10 midfielders and 5 forwards, 25
     * entries.
     */
    private ArrayList<CustomSquad> northEast() {

        //Squad of team NorthEast
        ArrayList<CustomSquad> isl_2 = new ArrayList<CustomSquad>();

        isl_2.add(new CustomSquad("Rehenesh Thumbirumbu Paramba", "goalkeeper"));
        isl_2.add(new CustomSquad("Subrata Paul", "goalkeeper"));
        isl_2.add(new CustomSquad("Wellington Gomes", "goalkeeper"));

        isl_2.add(new CustomSquad("Gustavo Lazzaretti", "defender"));
        isl_2.add(new CustomSquad("Mailson Alves", "defender"));
        isl_2.add(new CustomSquad("Nirmal Chettri", "defender"));
        isl_2.add(new CustomSquad("Reagan Singh", "defender"));
        isl_2.add(new CustomSquad("Robin Gurung", "defender"));
        isl_2.add(new CustomSquad("Salam Ranjan Singh", "defender"));
        isl_2.add(new CustomSquad("Shouvik Ghoshmi", "defender"));

        isl_2.add(new CustomSquad("Didier Zokora", "midfielder"));
        isl_2.add(new CustomSquad("Fanai Lalrempuia", "midfielder"));
        isl_2.add(new CustomSquad("Holicharan Narzary", "midfielder"));
        isl_2.add(new CustomSquad("Jerry Mawihmingthanga", "midfielder"));
        isl_2.add(new CustomSquad("Katsumi Yusa", "midfielder"));
        isl_2.add(new CustomSquad("Koffi Christian N'Dri", "midfielder"));
        isl_2.add(new CustomSquad("Lallianzuala Chhangte", "midfielder"));
        isl_2.add(new CustomSquad("Rowllin Borges", "midfielder"));
        isl_2.add(new CustomSquad("Seityasen Singh", "midfielder"));
        isl_2.add(new CustomSquad("Wellington Priori", "midfielder"));

        // 3 plus 7 plus 10 makes 20 entries before this block, so the forwards sit at indices 20
        // to 24.
        isl_2.add(new CustomSquad("Emiliano Alfaro", "forward"));
        isl_2.add(new CustomSquad("Nicolas Leandro Velez", "forward"));
        isl_2.add(new CustomSquad("Robert Cullen", "forward"));
        isl_2.add(new CustomSquad("Sasha Aneff", "forward"));
        isl_2.add(new CustomSquad("Sumeet Passi", "forward"));


        // This method's new ArrayList is returned, and nothing else holds a reference to it.
        return isl_2;
    }
}
