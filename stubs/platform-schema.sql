-- Stand-in for the tables of the platform that loads this module.
create table T_SYSTEM_CONFIG (
    CODE varchar2(64) primary key,
    CONFIG_VALUE varchar2(512),
    NOTE varchar2(256)
);

create table T_COMMON_CODE (
    CODE_TYPE varchar2(64),
    CODE varchar2(64),
    NAME varchar2(128),
    SORT number(4),
    primary key (CODE_TYPE, CODE)
);

create table T_DEPARTMENT (
    ID varchar2(64) primary key,
    CODE varchar2(64),
    NAME varchar2(128),
    PARENT_ID varchar2(64),
    TREE_ID varchar2(512),
    FLAG varchar2(2)
);

create table T_PERSON (
    ID varchar2(64) primary key,
    CODE varchar2(64),
    NAME varchar2(128),
    IDENTIFIER varchar2(64),
    DEP_ID varchar2(64),
    FLAG varchar2(2)
);

create table T_MOBILE (
    PERSON_ID varchar2(64),
    MOBILE varchar2(32)
);

create table T_PERSON_POWER (
    PERSON_ID varchar2(64),
    POWER_CODE varchar2(64)
);

create table T_MENU (
    ID varchar2(64) primary key,
    PARENT_ID varchar2(64),
    CODE varchar2(64),
    NAME varchar2(128),
    LINK_PAGE varchar2(256)
);

create table T_OPERATE_LOG (
    PERSON_CODE varchar2(64),
    PERSON_NAME varchar2(128),
    DEP_CODE varchar2(64),
    DEP_NAME varchar2(128),
    LOGIN_IP varchar2(64),
    OPERATE_TYPE number(2),
    OPERATE_RESULT number(2),
    MENU_CODE varchar2(64),
    MENU_NAME varchar2(128),
    CREATE_TIME number(19)
);
